/*
 * Handles row clicks in two steps. onClick mostly passes a callback to
 * InterstitialAdManager.showAdIfNeeded: for modes 5, 0, 2 and 3 that callback is this listener,
 * whose onAction then opens the item, while mode 1 goes through MultiTypeCallback 22 and mode 7
 * through TaskDispatcher 7. Mode 6 applies a language at once with no ad step. The adapter and
 * position stay fixed from bind time and are read again only when the action runs.
 */
package adapters;

import android.view.View;

import listener.ActionListener;

import app.remote.screens.LanguageAdapter;
import android.app.Activity;
import android.content.Intent;
import app.ads.InterstitialAdManager;
import app.remote.click.TaskDispatcher;
import app.remote.screens.FoundDevice;
import app.services.MultiTypeCallback;
import com.aldenex.android.tvremote.remote.controller.Activities.Screen.AudioPlayer;
import com.aldenex.android.tvremote.remote.controller.Activities.Screen.VideoViewActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.Themes.ThemeViewer;
import com.aldenex.android.tvremote.remote.controller.R;
import com.aldenex.android.tvremote.remote.controller.SmartRemote;
import mirror.AudioItem;

/**
 * Row clicks of the language and TV lists, merged into one class the way R8 left them: the mode
 * picks what runs on the row at position of adapter.
 */
public final class RowClickListener implements View.OnClickListener, ActionListener {
    /**
     * Read again in onAction after the ad, not at click time, so the list must still have an item
     * at this index by then.
     */
    public final int position;
    public final Object adapter;
    public final int mode;

    public RowClickListener(Object adapter, int position, int mode) {
        this.adapter = adapter;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 5: // LanguageAdapter mode 0: a TV found by SearchSmartTV, opened after the ad gate
                InterstitialAdManager.showAdIfNeeded(((LanguageAdapter) adapter).activity, false, this);
                break;
            case 6: { // LanguageAdapter mode 1: a language
                // The row's locale is applied and stored with its row, and the list redrawn so
                // the check mark moves to it.
                LanguageAdapter adapter = (LanguageAdapter) this.adapter;
                // The row's position indexes LANGUAGE_CODES, so the language rows must appear in
                // the same order as that array.
                LanguageAdapter.saveLanguage(adapter.context, LanguageAdapter.LANGUAGE_CODES[position], position);
                adapter.refresh();
                break;
            }
            case 0: // DeviceListAdapter kind 0 (a track), 2 (a video), 3 (a wallpaper): opened after the ad gate
            case 2:
            case 3:
                InterstitialAdManager.showAdIfNeeded(((DeviceListAdapter) adapter).activity, false, this);
                break;
            case 1: // DeviceListAdapter kind 1: a photo, opened at its place in the list after the ad gate
                InterstitialAdManager.showAdIfNeeded(((DeviceListAdapter) adapter).activity, false, new MultiTypeCallback(this, 22));
                break;
            case 7: // DeviceListAdapter kinds 4 and 5: a saved remote, opened after the ad gate
                InterstitialAdManager.showAdIfNeeded(((DeviceListAdapter) adapter).activity, false, new TaskDispatcher(this, 7));
                break;
            default:
                break;
        }
    }

    // After the ad gate (app/remote/click/TaskDispatcher default kind).
    @Override
    public void onAction() {
        switch (mode) {
            case 5: { // The found TV's remote: its address and its name, as a saved remote row gives them
                LanguageAdapter adapter = (LanguageAdapter) this.adapter;
                // The found TV is read from items only after the ad step, at the row position
                // captured when the row was bound.
                FoundDevice tv = (FoundDevice) adapter.items.get(position);
                Activity activity = adapter.activity;
                activity.startActivity(new Intent(activity, SmartRemote.class)
                        .putExtra("ip", tv.address).putExtra("tvName", tv.name));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Finishing the search screen keeps it from staying beneath the remote once Back
                // is pressed there.
                activity.finish();
                break;
            }
            case 0:
            case 2:
            case 3: { // The track, video or wallpaper goes to its player or preview as "url"
                DeviceListAdapter adapter = (DeviceListAdapter) this.adapter;
                Object item = adapter.devices.get(position);
                // Example: mode 2 with the item "/v.mp4" opens VideoViewActivity with "url" set to
                // "/v.mp4".
                Class<?> screen = mode == 0 ? AudioPlayer.class
                        : mode == 2 ? VideoViewActivity.class
                        : ThemeViewer.class;
                adapter.activity.startActivity(new Intent(adapter.activity, screen)
                        .putExtra("url", mode == 0 ? ((AudioItem) item).path : (String) item));
                adapter.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // The preview's Back opens the wallpaper list anew, so the gallery does not stay below it.
                if (mode == 3) adapter.activity.finish();
                break;
            }
            // Modes 1, 6 and 7 do their work on other paths, so they do nothing here.
            default:
                break;
        }
    }
}
