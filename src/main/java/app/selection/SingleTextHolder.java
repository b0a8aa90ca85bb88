/*
 * Holder for ItemListAdapter mode 0 rows; createHolder assigns its title view after inflating.
 */
package app.selection;

import android.view.View;
import android.widget.TextView;

import recycler.RecyclerHolder;

public final class SingleTextHolder extends RecyclerHolder {
    public TextView titleView;

    public SingleTextHolder(View view) {
        super(view);
    }
}
