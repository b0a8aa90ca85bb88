/*
 * Starts a RokuTv on this machine for the run and turns the Roku steps into taps, swipes and Wi-Fi
 * state on the current screen. wifi marks the app online and gives WifiManager a connection with
 * the given SSID. roku-row and roku-channel click views directly, and roku-pad feeds the mouse
 * view a swipe of two events. Every handled step returns true; unknown verbs return false for the
 * other HostSteps.
 */
package launcher.steps;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import launcher.AppState;
import launcher.HostSteps;
import launcher.Navigator;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.RokuTv;

/**
 * The host's part for the Roku screens: a stand-in Roku on 127.0.0.1 (ECP on port 8060; its start
 * points the app's SSDP search at it through the system property roku.ssdp). Steps:
 *   wifi:NAME        put the phone on the Wi-Fi network NAME (PairRoku shows it)
 *   roku-row:N       tap the Nth Roku PairRoku found (its rows are plain views, no list)
 *   roku-pad:DIR     touch the remote's mouse pad: left, right, up, down (a swipe) or tap
 *   roku-channel:N   tap the Nth channel of RokuApps' grid (a GridView, not a RecyclerView)
 *   roku             print what the Roku has received so far and the text typed on it
 */
public final class RokuSteps implements HostSteps {
    public RokuTv tv;

    @Override
    public void start(Navigator nav) throws Exception {
        tv = RokuTv.start();
    }

    @Override
    public boolean step(Navigator nav, String verb, String arg) {
        switch (verb) {
            case "wifi":
                wifi(arg);
                break;
            case "roku-row":
                ((ViewGroup) nav.view("left_row")).getChildAt(Integer.parseInt(arg)).performClick();
                nav.settle();
                break;
            case "roku-pad":
                pad(nav.view("mouse"), arg);
                nav.settle();
                break;
            case "roku-channel": {
                GridView grid = (GridView) nav.view("grid_view");
                int n = Integer.parseInt(arg);
                // n is an adapter position, but only visible rows have child views, so the first
                // visible position is subtracted; row n must be on screen.
                grid.performItemClick(grid.getChildAt(n - grid.getFirstVisiblePosition()), n, grid.getItemIdAtPosition(n));
                nav.settle();
                break;
            }
            case "roku":
                System.out.println("   [roku] received " + tv.received + ", typed \"" + tv.typed() + "\"");
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void stop() {
        if (tv != null) tv.close();
    }

    public static void wifi(String ssid) {
        // Marks the app online as well as setting the SSID.
        AppState.online(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Screens that read WifiManager's connection info after this see the given SSID.
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** A swipe of 200 px the given way from the pad's middle, or a tap where it starts. */
    public static void pad(View pad, String direction) {
        // Unknown directions, tap among them, give zero on both axes, so the finger lifts where it
        // went down.
        float dx = direction.equals("left") ? -200 : direction.equals("right") ? 200 : 0;
        float dy = direction.equals("up") ? -200 : direction.equals("down") ? 200 : 0;
        long now = SystemClock.uptimeMillis();
        // Down at (300, 300) and up 100 ms later at the offset point, with no move event between:
        // roku-pad:left lifts at (100, 300).
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 300, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 300 + dx, 300 + dy, 0));
    }
}
