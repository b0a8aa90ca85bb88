/*
 * Runs a LgWebOsTv on this machine for the whole run and turns the tv and pad steps into printed
 * commands and touch events on the lg_touch_pad view. printed is a cursor into tv.received that
 * persists across tv steps, so each tv step prints only what arrived after the last one. stop()
 * ends the DiscoveryManager search before closing the TV, so that a later run starts its search
 * afresh.
 */
package launcher.steps;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.connectsdk.discovery.DiscoveryManager;

import launcher.HostSteps;
import launcher.Navigator;

import standin.LgWebOsTv;

/**
 * The host's part for the LG Wi-Fi remote: an LG webOS TV on this machine (the stand-in answers
 * the remote's search and takes its commands), and the user's finger on the touch pad.
 *   tv          print what the TV received since the last tv step
 *   pad:DIR     swipe the touch pad left, right, up or down; pad:tap taps it
 */
public final class LgSteps implements HostSteps {
    public LgWebOsTv tv;
    /**
     * Count of received entries already printed; it only grows.
     */
    int printed;

    @Override
    public void start(Navigator nav) throws Exception {
        tv = LgWebOsTv.start();
    }

    @Override
    public boolean step(Navigator nav, String verb, String arg) throws Exception {
        switch (verb) {
            case "tv":
                // Commands travel on other threads: give them a moment to arrive.
                nav.waitReal(1, null);
                while (printed < tv.received.size()) System.out.println("   [tv] " + tv.received.get(printed++));
                return true;
            case "pad":
                View pad = nav.view("lg_touch_pad");
                if (arg.equals("tap")) swipe(pad, 0, 0);
                else swipe(pad, arg.equals("left") ? -100 : arg.equals("right") ? 100 : 0,
                        arg.equals("up") ? -100 : arg.equals("down") ? 100 : 0);
                nav.settle();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void stop() {
        reset();
        try {
            tv.close();
        } catch (java.io.IOException ignored) {
            // The run is over.
        }
    }

    /** A finger down in the pad, moved by dx/dy (not at all for a tap), and lifted. */
    public static void swipe(View pad, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // A zero move sends no ACTION_MOVE, so a tap is only a down and an up at (50, 50), 100 ms
        // apart in event time.
        if (dx != 0 || dy != 0) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50 + dx, 50 + dy, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50 + dx, 50 + dy, 0));
    }

    /** Ends the TV search the app started, so the next app run starts a fresh one. */
    public static void reset() {
        // Clearing the static instance lets the next user of DiscoveryManager build a new one.
        if (DiscoveryManager.instance != null) DiscoveryManager.instance.stop();
        DiscoveryManager.instance = null;
    }
}
