/*
 * Holds title, icon, subtitle and badge views for one row; the constructor only passes the row
 * view up, so callers assign the fields.
 */
package app.selection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.RecyclerHolder;

public final class DetailHolder extends RecyclerHolder {
    public TextView titleView;
    public ImageView iconView;
    public TextView subtitleView;
    public ImageView badgeView;

    public DetailHolder(View view) {
        super(view);
    }
}
