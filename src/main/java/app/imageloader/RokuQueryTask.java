/*
 * Runs one RemoteCommand in the background through DeviceSessionHelper.sendRequest and reports the
 * outcome to a QueryListener. doInBackground reads only the first command and casts the response
 * value according to it: a list of apps, a device info copied into DeviceInfo, or icon bytes.
 * Other commands send the request and return null. Any exception becomes a TaskResult carrying the
 * error, which onPostExecute routes to onError; a result with a non-null value goes to onSuccess.
 */
package app.imageloader;

import app.device.DeviceSessionHelper;
import app.remote.screens.QueryListener;

import app.model.DeviceInfoBase;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.util.List;

public final class RokuQueryTask extends AsyncTask<RemoteCommand, Void, TaskResult> {

    public final QueryListener callback;
    public final DeviceSessionHelper client;

    public RokuQueryTask(DeviceSessionHelper client, QueryListener callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final TaskResult doInBackground(RemoteCommand... commands) {
        // Cancellation or an empty command array yields null, which onPostExecute ignores.
        if (isCancelled()) return null;
        if (commands == null || commands.length <=0) return null;

        TaskResult result = null;
        try {
            RemoteCommand command  = commands[0];

            if (command.equals(RemoteCommand.query_active_app)) {
                List apps = (List) client.sendRequest().value;
                result = new TaskResult(apps);

            } else if (command.equals(RemoteCommand.query_device_info)) {
                DeviceInfo info = DeviceInfo.copyOf( (DeviceInfoBase) client.sendRequest().value);
                result = new TaskResult(info);

            } else if (command.equals(RemoteCommand.query_icon)) {
                ByteArrayOutputStream os = (ByteArrayOutputStream) client.sendRequest().value;
                result = new TaskResult(os.toByteArray());
            } else {
                // launch and keypress end here with result null, so no callback fires.
                client.sendRequest();
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = new TaskResult();
            result.error = e;
        }
        return result;
    }


    @Override
    public final void onPostExecute(TaskResult value) {
        if (value != null && callback != null) {
            if (value.error != null) {
                callback.onError();
            }else if (value.result != null)
                callback.onSuccess();
        }
    }

    @Override
    public final void onCancelled(TaskResult value) {
    }

    @Override
    public final void onPreExecute() {
    }

}
