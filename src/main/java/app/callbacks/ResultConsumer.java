/*
 * accept takes a finished request's value and applies it to the screen that kind chooses. Kind 5
 * expects a list of DeviceInfoBase and builds PairRoku's device rows. Kind 6 expects the channel
 * list and fills RokuApps' grid. Any other kind ignores the value. The one-argument constructor
 * leaves target null, so it suits only those other kinds.
 */
package app.callbacks;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.imageloader.DeviceInfo;
import app.imageloader.RokuIconAdapter;
import app.model.DeviceInfoBase;
import app.roku.ui.PairRokuRunnable;

import com.aldenex.android.tvremote.remote.controller.Activities.Roku.PairRoku;
import com.aldenex.android.tvremote.remote.controller.Activities.Roku.RokuApps;
import com.aldenex.android.tvremote.remote.controller.R;

import java.util.List;

/**
 * Receives a Roku request's result on the main thread; kind picks the screen it goes to.
 */
public final class ResultConsumer {
    public final Object target;
    public final int kind;

    public ResultConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public ResultConsumer(int kind) {
        this(null, kind);
    }

    public void accept(Object value) {
        switch (kind) {
            case 5: {
                // PairRoku: one row per Roku found. Each row carries its device as tag, which the
                // shared row listener stores as the connected one.
                PairRoku activity = (PairRoku) target;
                List devices = (List) value;
                LinearLayout rows = activity.binding.leftRow;
                // Each result replaces the rows, so a search that runs again does not add
                // duplicates.
                rows.removeAllViews();
                for (Object found : devices) {
                    // Each record found is copied into a DeviceInfo, the type the row's tag
                    // carries to the row listener.
                    DeviceInfo device = DeviceInfo.copyOf((DeviceInfoBase) found);
                    TextView row = (TextView) activity.getLayoutInflater().inflate(R.layout.roku_device_row, rows, false);
                    row.setText(device.deviceName);
                    row.setTag(device);
                    row.setOnClickListener(activity.pairClickListener);
                    rows.addView(row);
                }
                activity.binding.messageText.setText(devices.isEmpty() ? R.string.roku_none_found : R.string.roku_pick_device);
                activity.setViewsHidden(false);
                // With none found the search runs again, until the screen is paused.
                if (devices.isEmpty()) {
                    // Example: an empty result shows roku_none_found and queues another search
                    // 3000 ms later, and each empty answer after that queues one more.
                    activity.handler.postDelayed(new PairRokuRunnable(activity, 0), 3000L);
                }
                break;
            }
            case 6: {
                // RokuApps: the channel list replaces the grid's items.
                RokuApps activity = (RokuApps) target;
                RokuIconAdapter adapter = activity.adapter;
                // The list object the adapter already reads is cleared and refilled instead of
                // replaced, and notifyDataSetChanged then redraws the grid.
                adapter.items.clear();
                adapter.items.addAll((List) value);
                adapter.notifyDataSetChanged();
                // Stops the refresh spinner once the channels have arrived.
                activity.refreshLayout.setRefreshing(false);
                break;
            }
            default:
                // RokuRemote (23): a key press answers nothing the remote needs.
                break;
        }
    }
}
