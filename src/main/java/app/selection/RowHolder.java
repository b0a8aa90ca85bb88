/*
 * Holder for SelectionAdapter mode 0 rows; createHolder assigns its title view.
 */
package app.selection;

import android.view.View;
import android.widget.TextView;

import recycler.RecyclerHolder;

public final class RowHolder extends RecyclerHolder {
    public TextView titleView;

    public RowHolder(View view) {
        super(view);
    }
}
