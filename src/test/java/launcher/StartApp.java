/*
 * Runs the app as one Robolectric test with native graphics and the finishAffinity shadow. Every
 * area's HostSteps start first, then the splash is launched with animations off. Each step from
 * the steps property runs in order, and the final screen is reported at the end. Verbs that are
 * not built in go to the area hosts, and stop runs on every host even when a step throws.
 */
package launcher;

import com.aldenex.android.tvremote.remote.controller.Activities.SplashActivity;

import launcher.steps.AtvSteps;
import launcher.steps.IrSteps;
import launcher.steps.LgSteps;
import launcher.steps.MediaSteps;
import launcher.steps.PremiumSteps;
import launcher.steps.RokuSteps;
import launcher.steps.SearchSteps;
import launcher.steps.ShellSteps;
import launcher.steps.ToolsSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start command (see README): launches SplashActivity the way Android does, follows the
 * screens it opens and prints each one's name and texts. Steps, from -Dsteps="...", drive it
 * further, separated by spaces:
 *   wait:S      run the clock S seconds       real:S    let network work run S real seconds
 *   tap:ID      tap the view with that id     row:ID:N  tap row N of the list ID
 *   type:ID=T   put text T into field ID      back      press Back
 *   show        print screen, dialog, toast   png:FILE  save the screen as a PNG
 * and each area's own steps (launcher.steps.*), which also start the stand-in TVs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowTaskActivity.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Navigator nav = new Navigator();
        nav.echo = true;
        // The order of hosts matters for area verbs: the first host whose step returns true
        // handles the verb, and later hosts are not asked.
        HostSteps[] hosts = {new AtvSteps(), new RokuSteps(), new LgSteps(), new IrSteps(), new MediaSteps(),
                new ToolsSteps(), new SearchSteps(), new PremiumSteps(), new ShellSteps()};
        for (HostSteps host : hosts) host.start(nav);
        try {
            run(nav, hosts);
        } finally {
            // This runs in finally, so every host is stopped even when a step fails.
            for (HostSteps host : hosts) host.stop();
        }
    }

    private static void run(Navigator nav, HostSteps[] hosts) throws Exception {
        // Animations off, as in the phone's developer options: Robolectric would otherwise play
        // each looping animation to its end and move the clock with it.
        android.provider.Settings.Global.putFloat(nav.app().getContentResolver(),
                android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        nav.launch(SplashActivity.class);
        String steps = System.getProperty("steps", "");
        // With no steps given, the run only lets the splash play out for twelve clock seconds.
        if (steps.trim().isEmpty()) steps = "wait:12";
        for (String step : steps.trim().split("\\s+")) {
            System.out.println("> " + step);
            // The verb is everything before the first colon and the arg everything after it, so
            // the arg may contain more colons: row:list:2 gives verb row and arg list:2.
            String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            switch (verb) {
                case "wait": nav.advance(Double.parseDouble(arg)); break;
                case "real": nav.waitReal(Double.parseDouble(arg), null); break;
                case "tap": nav.tap(arg); break;
                // The last colon splits the row step, so the arg list:2 gives list id list and
                // position 2.
                case "row": nav.tapRow(arg.substring(0, arg.lastIndexOf(':')),
                        Integer.parseInt(arg.substring(arg.lastIndexOf(':') + 1))); break;
                // The first equals sign splits the field from the text, so type:name=a=b puts a=b
                // into name.
                case "type": nav.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
                case "back": nav.back(); break;
                case "png": nav.png(arg); break;
                case "show": nav.report(); break;
                default:
                    boolean known = false;
                    // The || stops calling step once a host has claimed the verb.
                    for (HostSteps host : hosts) known = known || host.step(nav, verb, arg);
                    if (!known) throw new IllegalArgumentException("unknown step " + step);
            }
        }
        nav.report();
    }
}
