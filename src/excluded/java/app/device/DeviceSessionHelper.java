// Library internals that the decompiler merged into app/device/DeviceSessionHelper (Firebase,
// Crashlytics, Measurement, Material, Dagger) and no app code calls, moved here unchanged; also
// the Roku ECP client (sendRequest), which the Roku work takes back into the class.
package app.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.gms.internal.measurement.x2_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.actions.ActionHolder;
import app.actions.ClickAction;
import app.compat.InsetsListener;
import app.compat.WindowInsetsSnapshot;
import app.ecp.EcpCall;
import app.events.BundleListener;
import app.filter.NodeFilter;
import app.graphics.InsetValues;
import app.inject.InstanceProvider;
import app.insets.SheetInsetsHandler;
import app.jobs.QueuedJob;
import app.layout.PaddingSnapshot;
import app.model.DeviceInfoBase;
import app.model.IconEntry;
import app.net.RequestSpec;
import app.parse.ResponseParser;
import app.parser.XmlReader;
import prefs.PreferenceStore;
import app.remote.screens.ContextProvider;
import app.remote.screens.ScreenConfig;
import app.remote.screens.ScreenContext;
import app.remote.screens.ViewUtil;
import app.request.HttpCall;
import app.result.ResultHolder;
import app.script.EventSubscriber;
import app.selection.NamedItem;
import app.services.EventLogger;
import app.services.FeatureFlags;
import app.services.MeasurementSession;
import app.services.MultiTypeCallback;
import app.services.ResponseCallback;
import app.services.RetryTask;
import app.services.ServiceHost;
import app.services.TriggerRequest;
import app.services.UploadManager;
import app.settings.SettingsRepository;
import app.tasks.ResultContinuation;
import app.tasks.TaskFuture;
import app.tasks.TaskHandle;
import app.tasks.ValueContinuation;
import app.trigger.TriggerEvent;
import base.BaseActivity;
import app.ui.UrlSaveClickListener;
import app.xml.FilteredNodes;
import app.xml.NodeList;
import app.xml.Strings;
import app.xml.XmlNode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HttpsURLConnection;

import org.jdom2.JDOMException;

/**
 * One class serves several unrelated roles. Each method casts the untyped fields a and b to the
 * types its role needs. An instance must only be used through the methods matching how it was
 * built; any other method ends in a ClassCastException or NullPointerException.
 */
public final class DeviceSessionHelper implements ResponseCallback, InsetsListener, InstanceProvider, ResultContinuation, ValueContinuation
{
    /**
     * Takes an exclusive lock on a file in the app's files directory, so only one process at a
     * time runs the guarded section. lock() blocks until the lock is free. It returns null instead
     * of throwing when the lock cannot be created or acquired, so callers must handle null.
     */
    public static DeviceSessionHelper acquireProcessLock(Context context)
    {
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try
        {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            fileChannel = new RandomAccessFile(file, "rw").getChannel();
            // If this process already holds a lock on the file through another channel, this
            // throws OverlappingFileLockException. A second call without a release therefore gets
            // null rather than waiting.
            fileLock = fileChannel.lock();
            // a holds the channel and b the lock; releaseProcessLock relies on this order.
            return new DeviceSessionHelper(fileChannel, fileLock, 0);
        }
        catch (IOException | Error | OverlappingFileLockException e)
        {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // Partial resources are released in reverse order of acquisition. Failures here are
            // ignored because the lock is being abandoned anyway.
            if (fileLock != null)
            {
                try
                {
                    fileLock.release();
                }
                catch (IOException ignored)
                {
                }
            }
            if (fileChannel != null)
            {
                try
                {
                    fileChannel.close();
                }
                catch (IOException ignored)
                {
                }
            }
        }
        return null;
    }

    /**
     * a must be a ContextProvider and b the provider of the ScreenConfig. A null context fails
     * here rather than later inside ScreenContext. Each call builds a new ScreenContext and asks b
     * for the config again.
     */
    @Override
    public final Object createProvider()
    {
        Context context = ((ContextProvider) this.a).holder.context;
        if (context == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        Object obj = ((InstanceProvider) this.b).createProvider();
        return new ScreenContext(context, (ScreenConfig) obj);
    }
    /**
     * Every error response is forwarded to the UploadManager in b with true as the first argument.
     * url and headers are not passed on.
     */
    @Override
    public final void onResponseError(String url, int errorCode, Throwable error, byte[] responseBody, Map headers)
    {
        ((UploadManager) this.b).onUploadResponse(true, errorCode, error, responseBody);
    }

    /**
     * input is not used. The Callable in a runs on each call, and its exceptions reach the caller
     * unchanged through rethrow.
     */
    @Override
    public final Object onTaskComplete(TaskHandle input)
    {
        try
        {
            return ((Callable) this.a).call();
        }
        catch (Throwable e)
        {
            throw rethrow(e);
        }
    }
    /**
     * Replaces b with a new PreferenceStore, so any earlier value of b is lost. Use this only on
     * an instance whose b serves this dialog.
     */
    public final void showThemeDialog(BaseActivity activity)
    {
        b = new PreferenceStore(activity,2);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.theme_layout);

        // The "Theme" preference picks the dark or the light dialog background.
        if (((PreferenceStore) this.b).getBoolean("Theme"))
            dialog.getWindow().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.border_circular_dark));
        else
            dialog.getWindow().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.border_circular));

        dialog.getWindow().setLayout(-2, -2);
        dialog.setCancelable(true);
        ((ImageView)dialog.findViewById(R.id.close)).setOnClickListener(new ClickAction(7, this, dialog));
        EditText url_input = dialog.findViewById(R.id.et_url);
        ((Button)dialog.findViewById(R.id.save)).setOnClickListener(new UrlSaveClickListener(this, url_input, activity,dialog));
        dialog.show();
    }

    /**
     * checked must be a Boolean, or the cast throws ClassCastException. The job runs on the worker
     * of the SettingsRepository in b, and the returned future tracks it.
     */
    @Override
    public final TaskFuture onToggleChanged(Object checked)
    {
        Boolean check = (Boolean)checked;
        return ((SettingsRepository) this.b).worker.submit(new QueuedJob(5, this, check));
    }

    /**
     * a must hold Resources and b the package name. getIdentifier returns 0 for an unknown name,
     * which is returned as null, so callers must handle null.
     */
    public final String getStringResourceByName(String variableName)
    {
        String packageName = (String)b;
        int resId = ((Resources)a).getIdentifier(variableName, "string", packageName);
        if (resId == 0)
            return null;
        else
            return ((Resources)a).getString(resId);
    }
    /**
     * Must run on the session's worker thread; assertOnWorker checks this before any state
     * changes. b must hold the MeasurementSession and a the TriggerRequest that failed.
     * triggerPending is cleared first so a later registration is not blocked.
     */
    public final void onRegisterTriggerFailed(Throwable throwable)
    {
        ((MeasurementSession)b).assertOnWorker();
        ((MeasurementSession)b).triggerPending = false;
        // With retries disabled, all pending triggers are dropped instead of queued.
        if(((MeasurementSession)b).getConfig().isEnabled(null,FeatureFlags.TRIGGER_RETRY))
        {
            ((MeasurementSession)b).getFailedTriggers().add(((TriggerRequest)a));
            // The delay doubles after each scheduled retry. If it starts at 1, retries run after
            // 1, 2, 4, 8, 16, 32 and 64 seconds. The next failure finds 128, which is over 64, so
            // the delay resets to 1 and only a warning is logged, with no retry scheduled. The
            // request was already added to the failed list above, so it stays queued even then.
            if(((MeasurementSession)b).retryDelay > 64)
            {
                ((MeasurementSession)b).retryDelay = 1;
                ((MeasurementSession)b).getLogger().warning.logPair("registerTriggerAsync failed. May try later. App ID, throwable", EventLogger.wrap(((MeasurementSession)b).getAppInfo().getAppId()),
                        EventLogger.wrap(throwable.toString()));
                return;
            }
            ((MeasurementSession)b).getLogger().warning.logTriple("registerTriggerAsync failed. App ID, delay in seconds, throwable", EventLogger.wrap(((MeasurementSession)b).getAppInfo().getAppId()),
                    EventLogger.wrap(String.valueOf(((MeasurementSession)b).retryDelay)), EventLogger.wrap(throwable.toString()));
            MeasurementSession session = (MeasurementSession)b;
            int delaySeconds = session.retryDelay;
            // The retry task is created on the first failure and reused for every later one.
            if (session.retryTask == null)
                session.retryTask = new RetryTask(session, (ServiceHost) session.host, 0);
            // The delay is kept in seconds and converted to milliseconds here; the largest value
            // scheduled, 64, gives 64000 ms.
            session.retryTask.schedule(delaySeconds * 1000);
            // back off: double the delay for the next attempt
            ((MeasurementSession)b).retryDelay <<= 1;
        }
        else
        {
            ((MeasurementSession)b).clearTriggers();
            ((MeasurementSession)b).getLogger().error.logWithMessage(throwable, "registerTriggerAsync failed with throwable");
        }
    }

    /**
     * extras must not be null, since it is read after formatting. Events without a "name" are
     * ignored.
     */
    public final void onAnalyticsEvent(int origin, Bundle extras)
    {
        // The message is formatted even when verbose logging is off.
        String logMessage = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", new Object[]{origin, extras});
        if (Log.isLoggable("FirebaseCrashlytics", 2))
            Log.v("FirebaseCrashlytics", logMessage, null);
        String name = extras.getString("name");
        if (name != null)
        {
            Bundle params = extras.getBundle("params");
            if (params == null)
                params = new Bundle();
            // Missing params become an empty Bundle, so listeners never receive null. Params whose
            // "_o" equals "clx" go to the listener in a and all others to b. A null listener drops
            // the event.
            BundleListener listener = "clx".equals(params.getString("_o")) ? ((BundleListener) this.a) : ((BundleListener) this.b);
            if (listener != null)
                listener.deliver(name, params);
        }
    }
    /**
     * Only valid on an instance returned by acquireProcessLock. The lock is released before the
     * channel is closed. If release throws, close is skipped and the error is only logged.
     */
    public final void releaseProcessLock()
    {
        try
        {
            ((FileLock) this.b).release();
            ((FileChannel) this.a).close();
        }
        catch (IOException e)
        {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    public final ResultHolder sendRequest() throws IOException
    {
        try
        {
            HttpCall request = ((HttpCall) this.a);
            String url = ((String) request.baseUrl) + request.getPath();
            com.bumptech.glide.e_2 callback = ((com.bumptech.glide.e_2) this.b);

            RequestSpec stream = request.getMethod().equalsIgnoreCase("GET") ? new RequestSpec(url, 1) : (request.getMethod().equalsIgnoreCase("POST") ? new RequestSpec(url) : (request.getMethod().equalsIgnoreCase("DISCOVERY") ? new RequestSpec(url, 0) : null));
            MultiTypeCallback result;
            // Case 0 runs SSDP discovery, case 1 a GET, and every other mode a POST.
            switch (stream.mode)
            {
                case 0:
                {
                    // SSDP search for ECP devices, then query each found host for its device info
                    ArrayList<DeviceInfoBase> devices = new ArrayList<DeviceInfoBase>();
                    URL discoveryUrl = new URL((String) stream.url);
                    ArrayList<String> hosts = new ArrayList<String>();
                    // Sends ten separate M-SEARCH probes, each on a fresh socket, and reads one
                    // reply per probe. No socket timeout is set, so each receive waits until some
                    // datagram arrives. Repeated replies from one device give a single host entry.
                    for (int i = 0; i < 10; i++)
                    {
                        // DatagramPacket cuts replies longer than 1024 bytes to the buffer size.
                        byte[] buffer = new byte[1024];
                        byte[] query = ("M-SEARCH * HTTP/1.1\nHost: " + discoveryUrl.getHost() + ":" + discoveryUrl.getPort()
                                + "\nMan: \"ssdp:discover\"\nST: roku:ecp\n").getBytes();
                        int length = query.length;
                        InetAddress address = InetAddress.getByName(discoveryUrl.getHost());
                        int port = discoveryUrl.getPort();
                        DatagramPacket packet = new DatagramPacket(query, length, address, port);
                        DatagramSocket socket = new DatagramSocket();
                        socket.send(packet);
                        DatagramPacket reply = new DatagramPacket(buffer, 1024);
                        socket.receive(reply);
                        // getData returns the whole 1024-byte buffer, including unused trailing
                        // zero bytes. ssdpLocationHost reads only up to the first line break after
                        // Location, so those bytes do not end up in the host.
                        String response = new String(reply.getData());
                        socket.close();
                        String host = ssdpLocationHost(response);
                        if (host != null && !hosts.contains(host))
                            hosts.add(host);
                    }
                    for (String host : hosts)
                    {
                        // Each discovered host is queried on port 8060. A failure for any one host
                        // ends the whole discovery through rethrow.
                        String deviceUrl = Strings.concat("http://", host, ":8060");
                        EcpCall infoCall = new EcpCall(deviceUrl, 2);
                        ResponseParser infoParser = new ResponseParser(2);
                        // The three-argument constructor keeps a as the call and b as the parser.
                        // The cast needs infoParser to select the parsing branch that builds a
                        // DeviceInfoBase.
                        DeviceInfoBase device = (DeviceInfoBase) new DeviceSessionHelper(infoCall, infoParser, 0).sendRequest().value;
                        // baseUrl is set from the discovered host, replacing whatever the parser
                        // left there.
                        device.baseUrl = Strings.concat("http://", host, ":8060");
                        devices.add(device);
                    }
                    result = new MultiTypeCallback(11);
                    result.target = devices;
                    break;
                }
                case 1:
                {
                    HttpURLConnection connection = null;
                    ByteArrayOutputStream output = null;
                    try
                    {
                        connection = (HttpURLConnection) new URL((String) stream.url).openConnection();
                        // GET and POST send the same User-Agent and use 6-second connect and read
                        // timeouts.
                        connection.setRequestProperty("User-Agent", "Jaku");
                        connection.setConnectTimeout(6000);
                        connection.setReadTimeout(6000);
                        connection.setRequestMethod("GET");
                        InputStream inputStream = connection.getInputStream();
                        connection.connect();
                        byte[] buffer = new byte[4096];
                        int read;
                        // output stays null when the body is empty. result.target is then null,
                        // and the parsers below return an empty list or an empty DeviceInfoBase.
                        while ((read = inputStream.read(buffer)) > 0)
                        {
                            if (output == null)
                                output = new ByteArrayOutputStream();
                            output.write(buffer, 0, read);
                        }
                    }
                    finally
                    {
                        if (connection != null)
                            connection.disconnect();
                    }
                    result = new MultiTypeCallback(11);
                    result.target = output;
                    break;
                }
                default:
                {
                    HttpURLConnection connection = null;
                    ByteArrayOutputStream output = null;
                    try
                    {
                        URL postUrl = new URL((String) stream.url);
                        // A URL whose protocol is not http must open an HttpsURLConnection, or
                        // this cast throws ClassCastException.
                        connection = postUrl.getProtocol().equalsIgnoreCase("http")
                                ? (HttpURLConnection) postUrl.openConnection()
                                : (HttpsURLConnection) postUrl.openConnection();
                        connection.setRequestProperty("User-Agent", "Jaku");
                        connection.setConnectTimeout(6000);
                        connection.setReadTimeout(6000);
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        byte[] body = ((String) stream.body).getBytes(StandardCharsets.UTF_8);
                        // Fixed-length streaming must be set before connect(). The length counts
                        // UTF-8 bytes, not characters: "é" is one character but two bytes.
                        connection.setFixedLengthStreamingMode(body.length);
                        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                        connection.connect();
                        try (OutputStream outputStream = connection.getOutputStream())
                        {
                            outputStream.write(body);
                        }
                        InputStream inputStream = connection.getInputStream();
                        byte[] buffer = new byte[4096];
                        int read;
                        while ((read = inputStream.read(buffer)) > 0)
                        {
                            if (output == null)
                                output = new ByteArrayOutputStream();
                            output.write(buffer, 0, read);
                        }
                    }
                    finally
                    {
                        if (connection != null)
                            connection.disconnect();
                    }
                    result = new MultiTypeCallback(11);
                    result.target = output;
                    break;
                }
            }
            // Prints the ByteArrayOutputStream decoded with the platform default charset, the
            // discovered device list, or null.
            System.out.println("Request response: " + result.target);

            Object object;

            // Without a parser the raw response is not returned, and the result holds null.
            if (callback == null)
            {
                object = null;
            }
            else
            {
                // callback must be a ResponseParser. Its kind selects the result: 0 gives an
                // IconEntry list, 1 the raw ByteArrayOutputStream (which may be null), and
                // anything else a DeviceInfoBase.
                ResponseParser deserializer = (ResponseParser) callback;
                switch (deserializer.kind)
                {
                    case 0:
                        ArrayList<IconEntry> apps = new ArrayList<IconEntry>();
                        if (result.target != null )
                        {
                            XmlReader saxBuilder = new XmlReader();
                            try
                            {
                                byte [] result_data = ((ByteArrayOutputStream) result.target).toByteArray();
                                // The bytes are decoded with the platform default charset, not
                                // with a charset declared in the response.
                                String s_target = new String(result_data);
                                NodeList registry = saxBuilder.read(new StringReader(s_target)).getRoot().children;

                                NodeFilter apps_filter = new NodeFilter();
                                FilteredNodes records = new FilteredNodes(registry, apps_filter);

                                // Only elements carrying an id attribute become entries. Each such
                                // element must also have type and version attributes. Otherwise a
                                // NullPointerException passes the JDOMException and IOException
                                // handlers and leaves sendRequest through rethrow.
                                for (int i=0; i < records.size();i++)
                                {
                                    XmlNode element = (XmlNode) records.get(i);
                                    if (element.getAttribute("id") != null)
                                    {
                                        IconEntry app = new IconEntry();
                                        app.id = element.getAttribute("id").value;
                                        app.name = element.getText();
                                        app.type = element.getAttribute("type").value;
                                        app.version = element.getAttribute("version").value;
                                        apps.add(app);
                                    }

                                }
                            }
                            catch (JDOMException e)
                            {
                                // A malformed document is only printed. An empty or partial list
                                // is still returned, so callers cannot tell it from a short list.
                                e.printStackTrace();
                            }
                            catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        object = apps;
                        break;
                    case 1:
                        object = result.target;
                        break;
                    default:
                        DeviceInfoBase deviceInfoBase = new DeviceInfoBase();
                        if (result.target != null)
                        {
                            XmlReader saxBuilder = new XmlReader();
                            try
                            {
                                byte [] result_data = ((ByteArrayOutputStream) result.target).toByteArray();
                                String s_target = new String(result_data);
                                XmlNode root = saxBuilder.read(new StringReader(s_target)).getRoot();
                                ResponseParser.readText(root.getChildText("udn"));
                                // Only serial-number, model-name and user-device-name are stored
                                // on the result.
                                deviceInfoBase.serialNumber = ResponseParser.readText(root.getChildText("serial-number"));
                                ResponseParser.readText(root.getChildText("device-id"));
                                ResponseParser.readText(root.getChildText("vendor-name"));
                                ResponseParser.readText(root.getChildText("model-number"));
                                deviceInfoBase.modelName = ResponseParser.readText(root.getChildText("model-name"));
                                ResponseParser.readText(root.getChildText("wifi-mac"));
                                ResponseParser.readText(root.getChildText("ethernet-mac"));
                                ResponseParser.readText(root.getChildText("network-type"));
                                deviceInfoBase.deviceName = ResponseParser.readText(root.getChildText("user-device-name"));
                                ResponseParser.readText(root.getChildText("software-version"));
                                ResponseParser.readText(root.getChildText("software-build"));
                                ResponseParser.readText(root.getChildText("secure-device"));
                                ResponseParser.readText(root.getChildText("language"));
                                ResponseParser.readText(root.getChildText("country"));
                                ResponseParser.readText(root.getChildText("locale"));
                                ResponseParser.readText(root.getChildText("time-zone"));
                                ResponseParser.readText(root.getChildText("time-zone-offset"));
                                ResponseParser.readText(root.getChildText("power-mode"));
                                ResponseParser.readText(root.getChildText("supports-suspend"));
                                ResponseParser.readText(root.getChildText("supports-find-remote"));
                                ResponseParser.readText(root.getChildText("supports-audio-guide"));
                                ResponseParser.readText(root.getChildText("developer-enabled"));
                                ResponseParser.readText(root.getChildText("keyed-developer-id"));
                                ResponseParser.readText(root.getChildText("search-enabled"));
                                ResponseParser.readText(root.getChildText("voice-search-enabled"));
                                ResponseParser.readText(root.getChildText("notifications-enabled"));
                                ResponseParser.readText(root.getChildText("notifications-first-use"));
                                ResponseParser.readText(root.getChildText("supports-private-listening"));
                                ResponseParser.readText(root.getChildText("headphones-connected"));
                                ResponseParser.readText(root.getChildText("is-tv"));
                                ResponseParser.readText(root.getChildText("is-stick"));

                            }
                            catch (JDOMException e)
                            {
                                // Parse failures are only printed, and a DeviceInfoBase holding
                                // the fields set before the error is returned.
                                e.printStackTrace();
                            }
                            catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                        }

                        object = deviceInfoBase;
                        break;
                }
            }

            return new ResultHolder(object);
        }
        catch (Throwable e)
        {
            // Any failure, checked or not, reaches the caller as the original exception.
            // IOException is declared; other checked types pass undeclared.
            throw rethrow(e);
        }
    }

    /**
     * Never returns normally. getClass() throws NullPointerException when target is null, and
     * "throw null" throws a NullPointerException in every other case.
     */
    public final void reportMissingConfig()
    {
        ((SessionHandle)((ActionHolder)this.b).target).getClass();
        throw null;
    }

    /**
     * a holds the SheetInsetsHandler and b the padding captured before any insets were applied.
     * Insets are added to that saved padding, not the current one, so repeated dispatches do not
     * stack. Example: an initial bottom padding of 16 plus an inset of 48 gives 64 on every
     * dispatch, not 64 and then 112.
     */
    @Override
    public final WindowInsetsSnapshot applyWindowInsets(View v,WindowInsetsSnapshot insets )
    {
        SheetInsetsHandler initialPadding = (SheetInsetsHandler) this.a;
        PaddingSnapshot initialMargin = (PaddingSnapshot) this.b;

        int initialStartPadding = initialMargin.start;
        int initialEndPadding = initialMargin.end;
        int initialBottomPadding = initialMargin.bottom;

        InsetValues barsInsets = insets.impl.getInsets(7);
        InsetValues imeInsets = insets.impl.getInsets(32);
        ((BottomSheetBehavior)initialPadding.behavior).w = barsInsets.top;

        boolean isRtl = ViewUtil.isRtl(v);
        int bottomPadding = v.getPaddingBottom();
        int leftPadding = v.getPaddingLeft();
        int rightPadding = v.getPaddingRight();

        BottomSheetBehavior behavior = (BottomSheetBehavior) initialPadding.behavior;
        if (behavior.o)
        {
            ((BottomSheetBehavior) initialPadding.behavior).v = insets.getBottomInset();
            // behavior.v keeps the bottom inset used for this padding.
            bottomPadding = initialBottomPadding + ((BottomSheetBehavior) initialPadding.behavior).v;
        }

        behavior = (BottomSheetBehavior) initialPadding.behavior;
        // In right-to-left layouts the start side is on the right, so the saved end padding
        // becomes the left side, and the start padding the right.
        if (behavior.p)
            leftPadding = (isRtl ? initialEndPadding : initialStartPadding) + barsInsets.left;
        behavior = (BottomSheetBehavior) initialPadding.behavior;
        if (behavior.q)
            rightPadding = (isRtl ? initialStartPadding : initialEndPadding) + barsInsets.right;

        // The view's layout params must be MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        behavior = (BottomSheetBehavior) initialPadding.behavior;
        boolean isSpaceChanged = false;
        if(behavior.s)
        {
            // Margins are written only when they differ. setLayoutParams, which triggers a new
            // layout, therefore runs only on a real change.
            if (marginLayoutParams.leftMargin != barsInsets.left)
            {
                marginLayoutParams.leftMargin = barsInsets.left;
                isSpaceChanged = true;
            }
        }
        if(behavior.t)
        {
            if (marginLayoutParams.rightMargin != barsInsets.right)
            {
                marginLayoutParams.rightMargin = barsInsets.right;
                isSpaceChanged = true;
            }
        }
        // When the top margin needs no change, the params are applied only if a side margin
        // changed above.
        if(!behavior.u || marginLayoutParams.topMargin == barsInsets.top)
        {
            if (isSpaceChanged)
               v.setLayoutParams(marginLayoutParams);
        }
        else
        {
            marginLayoutParams.topMargin = barsInsets.top;
            v.setLayoutParams(marginLayoutParams);
        }

        // Top padding stays as it was; only left, right and bottom are derived from insets.
        v.setPadding(leftPadding, v.getPaddingTop(), rightPadding, bottomPadding);

        if (initialPadding.updateGestureInset)
            ((BottomSheetBehavior)initialPadding.behavior).m = imeInsets.bottom;
        behavior = (BottomSheetBehavior) initialPadding.behavior;
        if(behavior.o || initialPadding.updateGestureInset)
            behavior.O();
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    /**
     * Handlers in a run first, then those in b, each map in ascending key order as TreeMap
     * iterates. All handlers share one k3_2 built from _event.
     */
    public final void runEventHandlers(EventSubscriber jsEvent, TriggerEvent _event)
    {
        k3_2 event = new k3_2(_event);
        for (Integer observerKey : (Set<Integer>) ((TreeMap)this.a).keySet())
        {
            // Cloned before every handler, not once, so a restore returns to the value as it stood
            // just before that handler, keeping changes from earlier handlers.
            com.google.android.gms.internal.measurement.c_2 eventCashedValue = (com.google.android.gms.internal.measurement.c_2) ((com.google.android.gms.internal.measurement.c_2) _event.value).clone();
            com.google.android.gms.internal.measurement.n_2 handlerResult = ((com.google.android.gms.internal.measurement.o_2) ((TreeMap)this.a).get(observerKey)).a(jsEvent, Collections.singletonList(event));
            // A result that is not a g_2 counts as -1 and, like code 2, restores the value. Any
            // other code keeps the handler's changes.
            int resultCode = (handlerResult instanceof com.google.android.gms.internal.measurement.g_2) ? x2_2.L(handlerResult.e()) : -1;

            // restore the value saved before this handler ran
            if (resultCode == 2 || resultCode == -1)
                _event.value = eventCashedValue;
        }
        // Handlers in b cannot roll back the value; their result codes are discarded.
        for (Integer observerKey : (Set<Integer>) ((TreeMap)this.b).keySet())
        {
            com.google.android.gms.internal.measurement.n_2 handleResult = ((com.google.android.gms.internal.measurement.o_2) ((TreeMap)this.b).get(observerKey)).a(jsEvent, Collections.singletonList(event));
            if (handleResult instanceof com.google.android.gms.internal.measurement.g_2)
                x2_2.L(handleResult.e());
        }
    }

    private static String ssdpLocationHost(String response)
    {
        String[] afterLocation = response.toLowerCase().split("location:");
        if (afterLocation.length < 2)
            return null;
        String[] lines = afterLocation[1].split("\n");
        // split drops trailing empty strings, so text consisting only of newlines gives an empty
        // array; this check covers that case.
        if (lines.length < 1)
            return null;
        String[] afterScheme = lines[0].split("http://");
        if (afterScheme.length < 2)
            return null;
        String[] hostParts = afterScheme[1].split(":");
        // A remainder of only ':' characters splits into an empty array, hence this check.
        if (hostParts.length < 1)
            return null;
        String host = hostParts[0].trim();
        return host.isEmpty() ? null : host;
    }

    /**
     * Throws the given throwable unchanged, without wrapping it. At call sites T is inferred as
     * RuntimeException, so checked exceptions pass through without a throws clause. It never
     * returns; the return type only lets callers write "throw rethrow(e)" so the compiler treats
     * that path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T
    {
        throw (T) throwable;
    }

    /**
     * 9 or 13 leaves a and b null, and 12 gives two AtomicInteger instances. Any other value gives
     * two TreeMaps, the form runEventHandlers expects.
     */
    public DeviceSessionHelper(int i)
    {
        if (i != 9)
        {
            if (i != 12)
            {
                if (i != 13)
                {
                    this.a = new TreeMap<>();
                    this.b = new TreeMap<>();
                }
            }
            else
            {
                this.a = new AtomicInteger();
                this.b = new AtomicInteger();
            }
        }
    }
    /**
     * Stores the arguments swapped: the first goes to b and the second to a. Use the
     * three-argument constructor when a should receive the first argument.
     */
    public DeviceSessionHelper(Object a, Object b)
    {
        this.a = b;
        this.b = a;
    }
    public DeviceSessionHelper()
    {
    }

}
