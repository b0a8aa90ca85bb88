/*
 * Each call reads the device IP from ConnectionState at that moment and builds a
 * DeviceSessionHelper with channel-list parser kind 0. It returns the parsed value. A failed
 * request throws out of call, which a Stream turns into onError.
 */
package app.requests;

import app.device.DeviceSessionHelper;
import app.ecp.EcpCall;
import app.parse.ResponseParser;

import com.aldenex.android.tvremote.remote.controller.Activities.Roku.RokuApps;

import connection.ConnectionState;

import java.util.concurrent.Callable;

/**
 * Asks the connected Roku for its channels (/query/apps) and returns them as a list of ChannelEntry.
 */
public final class AppListRequest implements Callable {
    public final RokuApps activity;
    public final int kind;

    public AppListRequest(RokuApps activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        DeviceSessionHelper query = new DeviceSessionHelper(new EcpCall(ConnectionState.getDeviceIp(), 1), new ResponseParser(0), 0);
        return query.sendRequest().value;
    }
}
