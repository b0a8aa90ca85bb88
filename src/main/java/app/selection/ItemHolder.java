/*
 * Holder for ItemListAdapter mode 1 rows; createHolder assigns its title view.
 */
package app.selection;

import android.view.View;
import android.widget.TextView;

import recycler.RecyclerHolder;

public final class ItemHolder extends RecyclerHolder {
    public TextView titleView;

    public ItemHolder(View view) {
        super(view);
    }
}
