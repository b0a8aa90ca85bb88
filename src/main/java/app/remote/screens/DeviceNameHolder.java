/*
 * Row holder for the device-name list: it passes the row view to RecyclerHolder and adds one
 * public TextView field.
 */
package app.remote.screens;

import android.view.View;
import android.widget.TextView;

import recycler.RecyclerHolder;

/**
 * nameView is not set here; the adapter fills it in right after inflating the row.
 */
public final class DeviceNameHolder extends RecyclerHolder {
    public TextView nameView;

    public DeviceNameHolder(View itemView) {
        super(itemView);
    }
}
