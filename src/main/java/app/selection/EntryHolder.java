/*
 * Holder for SelectionAdapter mode 1 rows; createHolder assigns its title view after inflation.
 */
package app.selection;

import android.view.View;
import android.widget.TextView;

import recycler.RecyclerHolder;

public final class EntryHolder extends RecyclerHolder {
    public TextView titleView;

    public EntryHolder(View view) {
        super(view);
    }
}
