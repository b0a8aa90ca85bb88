/*
 * Turns a tap on the channel grid into a launch request. The tapped position gives the
 * ChannelEntry, its id goes into a kind-3 EcpCall aimed at ConnectionState.getDeviceIp, and a
 * RokuQueryTask runs that call with RemoteCommand.launch. Kinds other than 2 ignore the tap.
 */
package app.grid;

import android.view.View;
import android.widget.AdapterView;

import app.device.DeviceSessionHelper;
import app.ecp.EcpCall;
import app.imageloader.RemoteCommand;
import app.imageloader.RokuQueryTask;
import app.model.ChannelEntry;

import com.aldenex.android.tvremote.remote.controller.Activities.Roku.RokuApps;

import connection.ConnectionState;

/**
 * Taps on the channel grid; kind 2 (RokuApps) opens the tapped channel on the Roku
 * (POST /launch/{id}).
 */
public final class GridItemClickListener implements AdapterView.OnItemClickListener {
    public final RokuApps activity;
    public final int kind;

    public GridItemClickListener(RokuApps activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 2:
                // Taken from activity.adapter, so the position must index the same items the grid
                // shows.
                ChannelEntry channel = (ChannelEntry) activity.adapter.getItem(position);
                EcpCall launch = new EcpCall(ConnectionState.getDeviceIp(), 3);
                // Set before the task runs, so getPath produces "/launch/" followed by this id.
                launch.id = channel.id;
                new RokuQueryTask(new DeviceSessionHelper(launch, null, 0), null).execute(RemoteCommand.launch);
                break;
            default:
                break;
        }
    }
}
