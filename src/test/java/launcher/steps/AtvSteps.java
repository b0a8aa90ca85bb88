/*
 * Plays the world around the Android TV remote screens during a launcher run. start() puts the
 * phone on Wi-Fi and makes one ClientRemoteService that answers every bind. step() turns each verb
 * into an action on the current screen, and stop() closes the TV and destroys the service. The
 * AndroidTv is created by the first nsd step and shared by tvcode and tv, so those steps expect an
 * nsd first. Each handled step then delivers queued startService intents and settles the
 * navigator, in that order; unknown verbs return false for the other HostSteps.
 */
package launcher.steps;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.aldenex.android.tvremote.remote.controller.Util.Android.ClientRemoteService;

import launcher.HostSteps;
import launcher.Navigator;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNsdManager;

import standin.AndroidTv;

/**
 * The host's part for the Android TV remote (SearchSmartTV, SmartRemote, AndroidRemote): the
 * stand-in Android TV on 127.0.0.1, the phone's Wi-Fi, the network's discovery answer, the service
 * Android runs for AndroidRemote, and what the user reads off the TV or presses on the phone.
 * Steps:
 *   nsd            the stand-in TV comes on and answers the discovery the screen started
 *   tvcode:ID      type the pairing code the TV shows into the field ID
 *   item:ID:N      tap row N of the plain list ID (AndroidRemote's drawer and TV list)
 *   key:NAME       press and release a phone key on the screen, e.g. key:VOLUME_UP
 *   tv             print what the TV received
 *   refuse / allow the user's answer to the next permission requests (Allow unless told)
 *   revoke         the user takes the nearby-devices permission away in the system settings
 */
public final class AtvSteps implements HostSteps {
    /**
     * Null until the first nsd step; stop() and the tv step check for that.
     */
    public AndroidTv tv;
    public ClientRemoteService service;

    @Override
    public void start(Navigator nav) throws Exception {
        // The phone is on Wi-Fi. Android keeps the Wi-Fi state as a sticky broadcast, which
        // SearchSmartTV's receiver gets as soon as it registers.
        nav.app().sendStickyBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        // Android creates AndroidRemote's service and binds it; Robolectric only records the
        // requests, so the host makes the service and answers bindService with its binder.
        service = Robolectric.buildService(ClientRemoteService.class).create().get();
        // Every bind gets the binder of this one instance, which is the same one runServices
        // starts.
        shadowOf(nav.app()).setComponentNameAndServiceForBindService(
                new ComponentName(nav.app(), ClientRemoteService.class), service.onBind(null));
    }

    @Override
    public boolean step(Navigator nav, String verb, String arg) throws Exception {
        switch (verb) {
            case "nsd":
                // The TV comes on when it is first looked for, so runs that never look leave its
                // ports free.
                if (tv == null) tv = AndroidTv.start();
                // A screen starts its search a moment after it opens: the TV answers once it has.
                ShadowNsdManager nsd = shadowOf((NsdManager) nav.top().getSystemService(Context.NSD_SERVICE));
                // Polls at most 20 times with 0.1 s between, so a screen gets up to two seconds of
                // navigator time to register its listener for the remote service type.
                for (int i = 0; i < 20 && nsd.getDiscoveryListeners("_androidtvremote2._tcp") == null; i++) {
                    nav.advance(0.1);
                }
                found(nav, tv.serviceInfo());
                break;
            case "tvcode":
                ((TextView) nav.view(arg)).setText(tv.awaitCode(10000));
                break;
            case "item": {
                // The argument splits at its last colon, so item:list:2 means view list and row 2,
                // and an id that contains colons still works.
                ListView list = (ListView) nav.view(arg.substring(0, arg.lastIndexOf(':')));
                int row = Integer.parseInt(arg.substring(arg.lastIndexOf(':') + 1));
                // The row view comes from the adapter, not from the list's children, so the row
                // need not be laid out.
                list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getItemIdAtPosition(row));
                break;
            }
            case "key": {
                // VOLUME_UP becomes KEYCODE_VOLUME_UP before the lookup.
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + arg);
                // Down and up go straight to the top activity's handlers, not through a focused
                // view.
                nav.top().onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
                nav.top().onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
                break;
            }
            case "refuse":
            case "allow":
                // Only refuse and allow reach here, so refuse sets false and allow sets true, for
                // the requests answered from now on.
                nav.allowPermissions = verb.equals("allow");
                break;
            case "revoke":
                shadowOf(nav.app()).denyPermissions(Manifest.permission.NEARBY_WIFI_DEVICES);
                break;
            case "tv":
                // Without an Android TV looked for, the LG TV's steps print theirs.
                if (tv == null) return false;
                System.out.println("   [TV received] " + tv.received);
                break;
            default:
                return false;
        }
        // Started services run before settle() runs the main looper, so a startService the step
        // caused reaches the service before its bind callback, as runServices requires.
        runServices(nav);
        nav.settle();
        return true;
    }

    @Override
    public void stop() {
        // Either may be null: tv when no nsd step ran, service when start() stopped before making
        // it.
        if (tv != null) tv.close();
        if (service != null) service.onDestroy();
    }

    /**
     * What the network does for a discovery the app started: each listener registered for the
     * Android TV remote service hears of the TV, and each resolve it asks for is answered.
     */
    public static void found(Navigator nav, NsdServiceInfo info) {
        ShadowNsdManager nsd = shadowOf((NsdManager) nav.top().getSystemService(Context.NSD_SERVICE));
        // Only listeners for _androidtvremote2._tcp are told; the resolve listeners for this same
        // info are read after those listeners ran.
        for (NsdManager.DiscoveryListener listener : nsd.getDiscoveryListeners("_androidtvremote2._tcp")) {
            listener.onServiceFound(info);
        }
        for (NsdManager.ResolveListener listener : nsd.getResolveListeners(info)) {
            listener.onServiceResolved(info);
        }
    }

    /**
     * Android delivers startService to the running service. This must happen before the main
     * looper runs the service's bind callback, as on a phone, where the start comes first.
     */
    public void runServices(Navigator nav) {
        Intent started;
        while ((started = shadowOf(nav.app()).getNextStartedService()) != null) {
            // Intents for other services are taken off the queue and dropped; every start passes
            // flags 0 and start id 1.
            if (service != null && ClientRemoteService.class.getName().equals(started.getComponent().getClassName())) {
                service.onStartCommand(started, 0, 1);
            }
        }
    }
}
