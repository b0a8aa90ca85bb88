/*
 * Holder pairing a title with an icon; callers assign both views after construction.
 */
package app.selection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.RecyclerHolder;

public final class TextImageHolder extends RecyclerHolder {
    public TextView titleView;
    public ImageView iconView;

    public TextImageHolder(View view) {
        super(view);
    }
}
