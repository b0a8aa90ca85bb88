/*
 * Holder with a single title view, which callers assign after construction.
 */
package app.selection;

import android.view.View;
import android.widget.TextView;

import recycler.RecyclerHolder;

public final class LabelHolder extends RecyclerHolder {
    public TextView titleView;

    public LabelHolder(View view) {
        super(view);
    }
}
