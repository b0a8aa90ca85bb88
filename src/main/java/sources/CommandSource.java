/*
 * When called, sends the wrapped request through DeviceSessionHelper and returns its result. Any
 * exception from the send passes out of call to whatever runs the Callable.
 */
package sources;

import android.content.Context;

import app.device.DeviceSessionHelper;

import java.util.concurrent.Callable;

/**
 * Sends one ECP request (a key press) when its stream is subscribed.
 */
public final class CommandSource implements Callable {
    public final Context context;
    public final DeviceSessionHelper command;

    public CommandSource(Context context, DeviceSessionHelper command) {
        this.context = context;
        this.command = command;
    }

    @Override
    public Object call() throws Exception {
        return command.sendRequest();
    }
}
