/*
 * Dispatches screen actions for three callback interfaces: each instance holds a target and a kind
 * number, and the method that fires switches on kind to decide how to cast target and which screen
 * to start or leave. onAction runs once the ad gate lets the action go on; onChanged passes a
 * LiveData list of saved remotes to MyRemotes.showRemotes. onRefresh ignores kind and always casts
 * target to RokuApps. A kind must therefore be paired with a target of the type its case casts to,
 * or a ClassCastException follows.
 */
package actions;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import listener.ActionListener;

import android.app.Activity;
import android.content.Intent;

import app.remote.click.FeaturesClickListener;
import app.remote.click.SettingClickListener;

import com.aldenex.android.tvremote.remote.controller.R;
import com.aldenex.android.tvremote.remote.controller.Activities.SearchACRemote;
import com.aldenex.android.tvremote.remote.controller.Activities.Setting;
import com.aldenex.android.tvremote.remote.controller.Activities.Faq.FAQActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.Themes.ThemeActivity;

import com.aldenex.android.tvremote.remote.controller.Activities.Roku.RokuApps;
import app.billing.flow.TaskDispatcher;
import app.remote.click.MyRemotesClickListener;
import app.remote.click.SearchDeviceClickHandler;
import app.remote.click.SearchDeviceClickListener;
import app.remote.screens.SearchSmartTVClickListener;
import com.aldenex.android.tvremote.remote.controller.Activities.LgRemote;
import com.aldenex.android.tvremote.remote.controller.Activities.MyRemotes;
import com.aldenex.android.tvremote.remote.controller.SearchSmartTV;
import java.util.List;

/**
 * Callbacks the screens hand to the ad gate, to LiveData and to the pull-to-refresh layout, merged
 * into one class the way R8 left them: the kind picks what runs and what target is.
 */
public final class ActionRunnable implements ActionListener, Observer, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Its type follows kind: for example kind 10 needs a FeaturesClickListener, kinds 18, 19, 22
     * and 23 an Activity, and kind 17 a RokuApps.
     */
    public final Object target;
    public final int kind;

    public ActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    // After the ad gate.
    @Override
    public void onAction() {
        // Kinds with no case here, such as 14 or 17, do nothing when the ad gate fires.
        switch (kind) {
            case 10: { // FeaturesClickListener mode 4 (home tile)
                // The AC remote tile. That screen's Back starts the home screen again, so this
                // one closes.
                Activity home = ((FeaturesClickListener) target).activity;
                home.startActivity(new Intent(home, SearchACRemote.class));
                // The slide is set right after startActivity so it applies to this transition, and
                // finish then takes the home screen off the back stack.
                home.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                home.finish();
                break;
            }
            case 13: { // MyRemotesClickListener mode 1
                // The action in the saved remotes' toolbar adds one: a remote is saved from the
                // Android TV remote, which the Wi-Fi smart TV search connects to.
                Activity screen = ((MyRemotesClickListener) target).remotesScreen;
                // finish follows, so Back from the search does not return to the saved remotes
                // list.
                screen.startActivity(new Intent(screen, SearchSmartTV.class));
                screen.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                screen.finish();
                break;
            }
            case 18: // AudioScreen back
            case 19: // ImagesScreen back
            case 22: // ScreenMirror.confirmExit
                // Leaves the screen once the ad is over, sliding back to the one below.
                ((Activity) target).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                ((Activity) target).finish();
                break;
            // Runs the same steps as kinds 18, 19 and 22 but is kept as its own case.
            case 23: // SearchDevice back (SearchDeviceClickHandler default)
                ((Activity) target).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                ((Activity) target).finish();
                break;
            case 24: { // SearchDeviceClickHandler mode 3
                // The third brand tile, Samsung: LgRemote serves the Wi-Fi TVs "lg", "sam" and
                // "sony", and the tiles beside it open the other two.
                Activity screen = ((SearchDeviceClickHandler) target).searchActivity;
                screen.startActivity(new Intent(screen, LgRemote.class).putExtra("tv", "sam"));
                screen.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // No finish here, so Back from the Samsung remote returns to this search screen.
                break;
            }
            case 25: { // SearchDeviceClickListener mode 2 (SearchDeviceIR)
                // The screen's button, like the same button on SearchDevice and SearchTVBox,
                // leaves the list for the Wi-Fi smart TV search.
                Activity screen = ((SearchDeviceClickListener) target).target;
                // The list closes after the search starts, so Back from the search does not return
                // to it.
                screen.startActivity(new Intent(screen, SearchSmartTV.class));
                screen.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                screen.finish();
                break;
            }
            case 26: { // SettingClickListener mode 5 (details panel)
                // The "How to use" panel opens the FAQ marked as coming from here: its Back
                // starts Setting again, so this one closes.
                Setting setting = ((SettingClickListener) target).setting;
                setting.startActivity(new Intent(setting, FAQActivity.class).putExtra("source", "setting"));
                setting.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                setting.finish();
                break;
            }
            case 27: { // SettingClickListener default (row eight)
                // The remote themes row, beside "Reset Remote Theme"; the theme list's Back
                // returns here.
                Setting setting = ((SettingClickListener) target).setting;
                // Unlike the FAQ case, Setting is not finished, so it stays below the theme list.
                setting.startActivity(new Intent(setting, ThemeActivity.class));
                setting.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            }
            case 29: // SearchSmartTVClickListener mode 1 (SearchSmartTV): the back icon leaves the way Back does
                // A new TaskDispatcher of kind 3 around the same activity is built and its
                // onAction called at once.
                new TaskDispatcher(((SearchSmartTVClickListener) target).activity, 3).onAction();
                break;
            default:
                break;
        }
    }

    // LiveData results: the saved remotes of a MyRemotes tab.
    @Override
    public void onChanged(Object value) {
        switch (kind) {
            // All three kinds share one path: value is cast to List and shown on the target's
            // remotesScreen, so a non-List value fails with ClassCastException.
            case 14: // MyRemotesClickListener mode 2
            case 15: // MyRemotesClickListener
            case 16: // MyRemotesClickListener
                MyRemotes.showRemotes(((MyRemotesClickListener) target).remotesScreen, (List) value);
                break;
            // Other kinds ignore the update.
            default:
                break;
        }
    }

    // Pull to refresh: RokuApps (kind 17).
    @Override
    public void onRefresh() {
        ((RokuApps) target).loadApps();
    }
}
