/*
 * Routes clicks from several screens through one listener. The constructor stores a target and a
 * kind, and onClick switches on the kind to choose both the action and the type that target is
 * cast to. Kinds 6, 7, 8, 10, 11 and 12 hand the click to the target screen's own back handling.
 * Kind 13 turns a list row into its position for the adapter's callback, and kind 14 opens the
 * next screen from a selection row. The kind and the target's runtime type must agree, or the
 * click fails with a ClassCastException.
 */
package base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.selection.ItemListAdapter;

import listener.ScreenCallback;

import com.aldenex.android.tvremote.remote.controller.Activities.Roku.RokuApps;
import android.app.Activity;
import android.content.Intent;
import app.selection.SelectionAdapter;
import com.aldenex.android.tvremote.remote.controller.R;
import com.aldenex.android.tvremote.remote.controller.SearchSmartTV;
import com.aldenex.android.tvremote.remote.controller.SmartTVConnectivity;

/**
 * Click handlers of back buttons and list rows, merged into one class the way R8 left them: the
 * kind picks what runs and what target is (a screen, or a list adapter).
 */
public final class BackClickListener implements View.OnClickListener {
    /**
     * Either an Activity or a list adapter; its runtime type must match what the case for the kind
     * casts it to.
     */
    public final Object target;
    /**
     * Any value without a case, such as 9, makes a click do nothing.
     */
    public final int kind;

    public BackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6: // RokuApps back
                ((RokuApps) target).onBackPressed();
                break;
            case 7: // AudioScreen back
            case 8: // ImagesScreen back
                // The screen's own Back: the ad, then leaving.
                ((Activity) target).onBackPressed();
                break;
            case 10: // SelectionActivity footer (Skip / Done)
                // Skip and Done both go home, the way the screen's Back does.
                ((Activity) target).onBackPressed();
                break;
            case 11: // ThemeDetails back
            case 12: // PlayerActivity back
                ((Activity) target).onBackPressed();
                break;
            case 13: { // ItemListAdapter row (MoreActivity menu)
                // The row's place in its list says which entry was picked; the adapter's
                // callback opens it.
                int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
                ((ScreenCallback) ((ItemListAdapter) target).filter).onItemClick(position);
                break;
            }
            case 14: { // SelectionAdapter row (SearchTVBox provider)
                // A set-top box is reached as an Android TV on the Wi-Fi, the way the Android TV
                // tile of SearchDevice goes: the search once a TV was connected, else the
                // "connect your TV" screen.
                SelectionAdapter list = (SelectionAdapter) target;
                Class next = ((prefs.PreferenceStore) list.listener).contains("Connection_Done")
                        ? SearchSmartTV.class
                        : SmartTVConnectivity.class;
                // Both branches start the new screen from the adapter's activity.
                // overridePendingTransition must follow startActivity on that same activity to
                // animate this launch.
                list.activity.startActivity(new Intent(list.activity, next));
                list.activity.overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
                break;
            }
            // Kinds without a case, including 9, fall here and ignore the click.
            default:
                break;
        }
    }
}
