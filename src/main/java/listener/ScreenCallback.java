/*
 * Handles three kinds of callback in one class: onAction for ad-gated steps, onItemClick for the
 * exit screen's rows, and onChanged for LiveData lists. Each method switches on the kind fixed at
 * construction. A kind only does something in the method that holds its branch and falls through
 * to nothing in the others. The target must be the type its branch casts to, or ClassCastException
 * is thrown.
 */
package listener;

import androidx.lifecycle.Observer;

import com.aldenex.android.tvremote.remote.controller.Activities.Roku.PairRoku;
import android.app.Activity;
import android.content.Intent;
import app.remote.click.FeaturesClickListener;
import com.aldenex.android.tvremote.remote.controller.Activities.MainActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.MoreActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.SearchDevice;
import com.aldenex.android.tvremote.remote.controller.Activities.SearchTVBox;
import com.aldenex.android.tvremote.remote.controller.Activities.Screen.ScreenMirror;
import com.aldenex.android.tvremote.remote.controller.Activities.Themes.ThemeActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.Tools.Tools;
import com.aldenex.android.tvremote.remote.controller.R;
import app.remote.click.LgRemoteButtonClickListener;
import app.remote.click.MyRemotesClickListener;
import com.aldenex.android.tvremote.remote.controller.Activities.MyRemotes;
import java.util.List;

/**
 * The app's callbacks merged into one class the way R8 left them: steps after the ad gate, the exit
 * screen's menu choice and LiveData observers. The kind picks what runs and what target is.
 */
public final class ScreenCallback implements ActionListener, Observer {
    public final Object target;
    public final int kind;

    public ScreenCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAction() {
        switch (kind) {
            // The target here is the tile listener, and the activity it holds is both where the
            // new screen starts from and what gets closed.
            case 16: // FeaturesClickListener mode 2 (home tile)
                // The "All Remotes" tile opens the brand hub. Its Back starts the home screen
                // again, so this one closes.
                openFromHome(((FeaturesClickListener) target).activity, MainActivity.class);
                break;
            case 17: // FeaturesClickListener default (home tile)
                // The Tools row; the Tools screen's Back also starts the home screen again.
                openFromHome(((FeaturesClickListener) target).activity, Tools.class);
                break;
            // Unlike the home tiles, the remote is not finished, so Back from the themes screen
            // returns to it.
            case 18: // LgRemoteButtonClickListener exit
                // The LG remote's themes icon (mode 16), the ad-gated twin of the IR remote's
                // themes button; its twin mode 20 is the remote's exit.
                ((LgRemoteButtonClickListener) target).remote.startActivity(
                        new Intent(((LgRemoteButtonClickListener) target).remote, ThemeActivity.class));
                ((LgRemoteButtonClickListener) target).remote.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 19: // MoreActivity menu entry: see onItemClick, which gets the row
                break;
            // The slide runs the opposite way to the opening transition.
            case 23: // PairRoku back
                ((PairRoku) target).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                ((PairRoku) target).finish();
                break;
            // Any activity works as the target here, since only Activity methods are used.
            case 25: // ImageViewActivity back
                ((Activity) target).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                ((Activity) target).finish();
                break;
            // Kinds 19 to 22 belong to the other two methods and do nothing here.
            default:
                break;
        }
    }

    static void openFromHome(Activity home, Class<?> screen) {
        // The new screen is started and its slide is set before home is finished and taken off the
        // stack.
        home.startActivity(new Intent(home, screen));
        home.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        home.finish();
    }

    // A row of a list (BackClickListener 13 passes the row's position).
    public void onItemClick(int position) {
        switch (kind) {
            case 19: { // MoreActivity menu: Remotes, Screen Mirror, Set-Top Box, Themes
                // Remotes is the TV search with its brand tiles: like the other three its Back
                // only finishes, back to the home screen below (the brand hub's Back starts a
                // second one).
                MoreActivity more = (MoreActivity) target;
                Class<?>[] screens = {SearchDevice.class, ScreenMirror.class, SearchTVBox.class, ThemeActivity.class};
                // position indexes the array directly: 0 is SearchDevice, 1 ScreenMirror, 2
                // SearchTVBox and 3 ThemeActivity. Anything outside 0 to 3 throws
                // ArrayIndexOutOfBoundsException.
                more.startActivity(new Intent(more, screens[position]));
                more.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Picking one means not leaving: the exit screen is never returned to (its own
                // ways out bring the home screen to the front).
                more.finish();
                break;
            }
            default:
                break;
        }
    }

    // LiveData results of MyRemotes (kinds 20, 21, 22).
    @Override
    public void onChanged(Object value) {
        // Each emission replaces the list on screen; LiveData delivers it on the main thread.
        switch (kind) {
            case 20: // MyRemotes.onCreate: all saved remotes
                // The value is cast to a raw List without checking its elements, and the screen
                // gets whatever the observed LiveData emitted.
                MyRemotes.showRemotes((MyRemotes) target, (List) value);
                break;
            case 21: // MyRemotesClickListener: a room tab
            case 22:
                // Both room-tab kinds take the screen from the click listener, so the same list
                // view is refilled whichever tab fired.
                MyRemotes.showRemotes(((MyRemotesClickListener) target).remotesScreen, (List) value);
                break;
            default:
                break;
        }
    }
}
