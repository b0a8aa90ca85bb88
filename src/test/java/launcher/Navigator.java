/*
 * Acts as the Android host for Robolectric runs. It keeps a stack of ActivityControllers whose
 * last entry is the shown screen, opens the screens the app starts, closes the ones that finish,
 * answers permission requests and logs each screen's visible texts. Every user action (tap,
 * tapRow, type, back) ends with settle. settle and advance both go through follow, which drains
 * Robolectric's queue of started intents and checks each screen's finishing state.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the host's part the way Android would: starts the screens the app asks for, keeps the back
 * stack, runs the main looper and the clock, and reads what a screen shows. The launcher and the
 * tests drive the app through it.
 */
public final class Navigator {
    /**
     * Holds the ActivityControllers in back-stack order, with the top screen last; open and follow
     * change it.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Stores every line that note wrote, whether or not echo is on.
     */
    public final List<String> log = new ArrayList<>();
    /**
     * When true, note also prints each line to standard output.
     */
    public boolean echo;

    public Navigator() {
        // The native graphics runtime looks up its java.nio classes the first time one is needed and
        // aborts the process when two threads (Glide's decoders) get there together: do it here first.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public Activity top() {
        // Returns null once every screen has closed.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> type) {
        Activity top = top();
        // isInstance is false for null, so an empty stack fails too, and the message names where
        // the app actually is.
        if (!type.isInstance(top)) {
            throw new AssertionError("on " + (top == null ? "no screen" : top.getClass().getSimpleName())
                    + ", expected " + type.getSimpleName());
        }
        return (T) top;
    }

    /** Starts a screen as the launcher or another app would, then settles. */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        // The component names the screen class, so that open can load it with Class.forName.
        intent.setComponent(new ComponentName(app(), type));
        open(intent);
        settle();
        // The check runs after settle, so this throws if the started screen at once moved on to
        // another screen or finished.
        return top(type);
    }

    public <T extends Activity> T launch(Class<T> type) {
        return start(type, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Runs the main looper and the clock forward by the given seconds, following navigation. */
    public void advance(double seconds) {
        // The clock moves in steps of at most 100 ms, with follow after each. For example, 0.25 s
        // runs 100, 100 and 50 ms, so a screen started at 120 ms is opened before the clock moves
        // on.
        long millis = (long) (seconds * 1000);
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - done)));
            follow();
        }
        settle();
    }

    /** Lets work on other threads (sockets, the stand-in TVs) finish for up to the given real time. */
    public void waitReal(double seconds, java.util.function.BooleanSupplier until) {
        // This uses real time, not the looper clock. Other threads only post to the main looper,
        // and settle runs that work every 20 ms.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            settle();
            // A null condition never ends the wait early, so the whole time is spent.
            if (until != null && until.getAsBoolean()) {
                // What the other thread posted on its way to this state runs too.
                settle();
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the wait ends without a last settle.
                Thread.currentThread().interrupt();
                return;
            }
        }
        settle();
    }

    /** Runs what is due now on the main looper and follows any screen changes it caused. */
    public void settle() {
        // While follow reports a change, the looper runs again for what the new or resumed screen
        // posted; the limit of twenty rounds stops screens that keep starting each other.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!follow()) return;
        }
    }

    // Opens started screens and closes finished ones; true when something changed.
    private boolean follow() {
        // Permission answers come first, so a result callback that starts or finishes a screen is
        // followed in this same pass.
        boolean changed = answerPermissions();
        if (ShadowTaskActivity.affinityFinished) {
            ShadowTaskActivity.affinityFinished = false;
            // Every screen is marked finishing, so the loop below destroys them all, as closing
            // the task would.
            for (ActivityController<? extends Activity> controller : stack) controller.get().finish();
        }
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            // Intents with no component, or aimed at another package, are consumed and only
            // logged, since no screen of this app can be built for them.
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app().getPackageName())) {
                // The platform's permission dialog: answerPermissions gives the user's answer.
                if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    note("-> outside the app: " + describe(next));
                }
                continue;
            }
            open(next);
            changed = true;
        }
        // The loop runs from the top down, so removing index i leaves the indexes still to visit
        // unchanged.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                ActivityController<? extends Activity> controller = stack.remove(i);
                controller.pause().stop().destroy();
                note("<- closed " + activity.getClass().getSimpleName());
                if (wasTop && !stack.isEmpty()) {
                    // Only when the top screen closed does the one below come back through restart
                    // and resume, as after Back.
                    stack.get(stack.size() - 1).restart().resume();
                    show();
                }
                changed = true;
            }
        }
        if (changed && stack.isEmpty()) note("== the app is closed");
        return changed;
    }

    /**
     * The user's answer to the platform's permission dialog: Allow, unless a test chose to refuse.
     * Robolectric records the request; this delivers the answer as the system would.
     */
    public boolean allowPermissions = true;

    private boolean answerPermissions() {
        boolean answered = false;
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            Activity activity = controller.get();
            org.robolectric.shadows.ShadowActivity.PermissionsRequest request =
                    shadowOf(activity).getLastRequestedPermission();
            // getLastRequestedPermission keeps returning the same request object, so comparing it
            // by identity with the last one answered gives each request exactly one answer.
            if (request == null || request == lastAnswered.get(activity)) continue;
            lastAnswered.put(activity, request);
            int[] results = new int[request.requestedPermissions.length];
            if (allowPermissions) shadowOf(app()).grantPermissions(request.requestedPermissions);
            // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED; every
            // permission in one request gets the same answer.
            java.util.Arrays.fill(results, allowPermissions ? 0 : -1);
            note("   [permission " + (allowPermissions ? "allowed" : "refused") + "] "
                    + String.join(", ", request.requestedPermissions));
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            answered = true;
        }
        return answered;
    }

    /**
     * The map is keyed by instance identity, so two screens of the same class keep separate
     * records.
     */
    private final java.util.Map<Activity, Object> lastAnswered = new java.util.IdentityHashMap<>();

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no screen " + intent.getComponent().getClassName());
        }
        int flags = intent.getFlags();
        // CLEAR_TASK destroys every screen before the new one is built.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) stack.remove(stack.size() - 1).pause().stop().destroy();
        } else if ((flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
            // REORDER_TO_FRONT moves the lowest screen of the same class to the top and hands it
            // the intent instead of building a new screen; with no match, a fresh screen is built
            // below.
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass() == type) {
                    ActivityController<? extends Activity> existing = stack.remove(i);
                    pauseTop();
                    stack.add(existing);
                    existing.newIntent(intent).restart().resume();
                    show();
                    return;
                }
            }
        }
        pauseTop();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        // setup takes the new screen through create, start and resume and makes it visible.
        controller.setup();
        show();
    }

    private void pauseTop() {
        // A screen that is already finishing is left for follow to destroy, not stopped here.
        if (!stack.isEmpty() && !top().isFinishing()) stack.get(stack.size() - 1).pause().stop();
    }

    private void show() {
        Activity top = top();
        if (top == null) return;
        note("== " + top.getClass().getSimpleName());
        for (String text : texts(top.getWindow().getDecorView())) note("   " + text);
    }

    private void note(String line) {
        log.add(line);
        if (echo) System.out.println(line);
    }

    /** Prints the current screen, its open dialog and the latest toast. */
    public void report() {
        show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is read, and only while it is showing.
        if (dialog != null && dialog.isShowing()) {
            note("   [dialog]");
            for (String text : texts(dialog.getWindow().getDecorView())) note("     " + text);
        }
        if (ShadowToast.getLatestToast() != null) note("   [toast] " + ShadowToast.getTextOfLatestToast());
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not visible hides its whole subtree, so none of its children's texts are
        // collected.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The view with the given resource id name on the current screen or its open dialog. */
    public View view(String idName) {
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        // getIdentifier returns 0 for an unknown name.
        if (id == 0) throw new AssertionError("no id named " + idName);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The open dialog is searched first, so its view wins when the screen has a view with the
        // same id.
        if (dialog != null && dialog.isShowing()) {
            View inDialog = dialog.findViewById(id);
            if (inDialog != null) return inDialog;
        }
        View view = top().findViewById(id);
        if (view == null) throw new AssertionError("no view " + idName + " on " + top().getClass().getSimpleName());
        return view;
    }

    /** The view a user can press or type into: shown on the screen and enabled. */
    public View usable(String idName) {
        View view = view(idName);
        // isShown is false when the view or any ancestor is not visible, or when the view is
        // detached.
        if (!view.isShown() || !view.isEnabled()) {
            throw new AssertionError("view " + idName + " is " + (view.isShown() ? "disabled" : "not shown")
                    + " on " + top().getClass().getSimpleName());
        }
        return view;
    }

    public void tap(String idName) {
        View view = usable(idName);
        if (!view.performClick()) view.callOnClick();
        settle();
    }

    /** Taps the row at the position in the list with the given id. */
    public void tapRow(String listIdName, int position) {
        RecyclerView list = (RecyclerView) usable(listIdName);
        // The list is laid out 1080 wide and at most 4000 tall so that it binds its rows; a row
        // outside that height has no holder and fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position + " in " + listIdName);
        holder.itemView.performClick();
        settle();
    }

    public void type(String idName, String text) {
        ((TextView) usable(idName)).setText(text);
        settle();
    }

    public void back() {
        // Back goes to the screen's own handler; settle then closes the screen if it finished.
        top().onBackPressed();
        settle();
    }

    /** Writes the current screen as a PNG (needs native graphics). */
    public void png(String file) throws IOException {
        View root = top().getWindow().getDecorView();
        int width = 1080;
        int height = 2160;
        // The whole window is laid out at a fixed 1080 by 2160 before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        note("   [png] " + file);
    }

    static String describe(Intent intent) {
        // The action comes first, written as null when there is none, followed by the data and
        // each extra as key=value.
        StringBuilder sb = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) sb.append(' ').append(intent.getData());
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                sb.append(' ').append(key).append('=').append(intent.getExtras().get(key));
            }
        }
        return sb.toString();
    }
}
