/*
 * Routes callbacks from many screens through one class: in each callback method, an integer tag
 * fixed at construction picks the concrete type the stored target is cast to and what runs. As a
 * lifecycle Observer, onChanged hands a list to showItems, which switches a features or
 * saved-remotes screen between a populated RecyclerView and an empty-state layout. As an action
 * listener, onAction launches or finishes activities with slide transitions. sendVibrationCommand
 * ignores the tag and treats the target as a Roku remote screen, vibrating and sending a key
 * command to the connected device's IP.
 */
package app.services;

import com.aldenex.android.tvremote.remote.controller.R;

import android.content.Intent;

import androidx.lifecycle.Observer;

import listener.ActionListener;
import app.remote.click.FeaturesClickListener;
import app.remote.click.IrRemoteClickListener;
import app.remote.click.LgRemoteButtonClickListener;
import app.remote.click.MyRemotesClickListener;
import app.remote.click.SearchDeviceClickHandler;
import commands.KeyCommand;
import connection.ConnectionState;
import app.device.DeviceSessionHelper;
import keys.KeyCodes;
import mirror.AudioCallback;
import adapters.DeviceListAdapter;
import mirror.ScreenMirrorCallback;
import mirror.VideosCallback;
import app.roku.ui.PairRokuClickListener;
import ui.UiCallback;

import adapters.RowClickListener;
import com.aldenex.android.tvremote.remote.controller.Activities.FeaturesActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.LgRemote;
import com.aldenex.android.tvremote.remote.controller.Activities.MyRemotes;
import com.aldenex.android.tvremote.remote.controller.Activities.Roku.RokuRemote;
import com.aldenex.android.tvremote.remote.controller.Activities.Screen.AudioScreen;
import com.aldenex.android.tvremote.remote.controller.Activities.Screen.ImageViewActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.Screen.ScreenMirror;
import com.aldenex.android.tvremote.remote.controller.Activities.Screen.VideoViewActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.Screen.VideosScreen;
import com.aldenex.android.tvremote.remote.controller.Activities.SearchDeviceIR;
import com.aldenex.android.tvremote.remote.controller.Activities.Setting;
import com.aldenex.android.tvremote.remote.controller.SearchSmartTV;
import com.aldenex.android.tvremote.remote.controller.SmartTVConnectivity;

import java.util.List;

// Shared callback; the type tag chosen at construction selects what the target is and how calls are routed.
public final class MultiTypeCallback implements ActionListener, Observer, UiCallback {
    /**
     * Branch selector read by onChanged, showItems and onAction; the caller must pair it with a
     * target of the class that branch casts to, or the cast throws ClassCastException when the
     * callback fires. For example, tag 13 needs a FeaturesActivity and tag 18 needs a
     * MyRemotesClickListener.
     */
    public int type;
    /**
     * Object the callbacks act on; its real class depends on type and is not checked before any
     * cast.
     */
    public Object target;

    public MultiTypeCallback(Object o, int type) {
        this.type = type;
        this.target = o;
    }

    @Override
    public void onChanged(Object data) {
        // Every branch does the same thing, so any tag forwards the update; data must be a List,
        // and a null value fails in showItems when isEmpty is called.
        switch (this.type) {
            case 13:
                this.showItems((List) data);
                break;
            case 18:
                this.showItems((List) data);
                break;
            default:
                this.showItems((List) data);
                break;
        }
    }

    public void showItems(List items) {
        // Visibility values are Android View constants: 8 is GONE and 0 is VISIBLE. Tag 13 drives
        // the features screen; tag 18 and every unlisted tag drive the saved-remotes screen
        // reached through the listener's remotesScreen field.
        switch (this.type) {
            case 13:
                if (!items.isEmpty()) {
                    FeaturesActivity featuresActivity = (FeaturesActivity) this.target;
                    featuresActivity.binding.emptyLayout.setVisibility(8);
                    featuresActivity.binding.titleText.setVisibility(0);
                    featuresActivity.binding.recyclerView.setVisibility(0);
                    featuresActivity.binding.iconView.setVisibility(0);
                    // Items are set on the adapter before it is attached to the RecyclerView, so
                    // the list binds the new data.
                    featuresActivity.adapter.setItems(items);
                    FeaturesActivity featuresActivity2 = (FeaturesActivity) this.target;
                    featuresActivity2.binding.recyclerView.setAdapter(featuresActivity2.adapter);
                } else {
                    FeaturesActivity featuresActivity = (FeaturesActivity) this.target;
                    featuresActivity.binding.recyclerView.setVisibility(8);
                    featuresActivity.binding.titleText.setVisibility(8);
                    featuresActivity.binding.iconView.setVisibility(8);
                    featuresActivity.binding.emptyLayout.setVisibility(0);
                }
                break;
            case 18:
                if (!items.isEmpty()) {
                    MyRemotesClickListener listener = (MyRemotesClickListener) this.target;
                    MyRemotes remotesScreen = listener.remotesScreen;
                    remotesScreen.binding.emptyLayout.setVisibility(8);
                    remotesScreen.binding.recyclerView.setVisibility(0);
                    remotesScreen.adapter.setItems(items);
                    MyRemotesClickListener listener2 = (MyRemotesClickListener) this.target;
                    MyRemotes remotesScreen2 = listener2.remotesScreen;
                    remotesScreen2.binding.recyclerView.setAdapter(remotesScreen2.adapter);
                } else {
                    MyRemotesClickListener listener = (MyRemotesClickListener) this.target;
                    MyRemotes remotesScreen = listener.remotesScreen;
                    remotesScreen.binding.recyclerView.setVisibility(8);
                    remotesScreen.binding.emptyLayout.setVisibility(0);
                }
                break;
            // Identical to tag 18, so an unlisted tag still needs a MyRemotesClickListener target.
            default:
                if (!items.isEmpty()) {
                    MyRemotesClickListener cl = (MyRemotesClickListener) this.target;
                    MyRemotes remotesScreen = cl.remotesScreen;
                    remotesScreen.binding.emptyLayout.setVisibility(8);
                    remotesScreen.binding.recyclerView.setVisibility(0);
                    remotesScreen.adapter.setItems(items);
                    MyRemotesClickListener cl2 = (MyRemotesClickListener) this.target;
                    MyRemotes remotesScreen2 = cl2.remotesScreen;
                    remotesScreen2.binding.recyclerView.setAdapter(remotesScreen2.adapter);
                } else {
                    MyRemotesClickListener cl = (MyRemotesClickListener) this.target;
                    MyRemotes remotesScreen = cl.remotesScreen;
                    remotesScreen.binding.recyclerView.setVisibility(8);
                    remotesScreen.binding.emptyLayout.setVisibility(0);
                }
                break;
        }
    }

    @Override
    public void onAction() {
        // Each case casts target to the type its caller registered with that tag.
        switch (this.type) {
            case 12:
                // 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION, and unlike the other launches this
                // case sets no slide transition.
                Intent intent = new Intent(((FeaturesClickListener) this.target).activity, Setting.class).addFlags(65536);
                ((FeaturesClickListener) this.target).activity.startActivity(intent);
                break;
            case 14:
                Intent intent2 = new Intent(((FeaturesClickListener) this.target).activity, LgRemote.class);
                // The "tv" extra carries "lg" to the LG remote screen; tag 27 passes the same
                // value from the search screen.
                intent2.putExtra("tv", "lg");
                ((FeaturesClickListener) this.target).activity.startActivity(intent2);
                ((FeaturesClickListener) this.target).activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 15:
                // Opens the IR device search, then finishes the current remote screen, so Back
                // from the search does not return to it; the left slide matches a backward-style
                // move.
                Intent intent3 = new Intent(((IrRemoteClickListener) this.target).remote, SearchDeviceIR.class);
                ((IrRemoteClickListener) this.target).remote.startActivity(intent3);
                ((IrRemoteClickListener) this.target).remote.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                ((IrRemoteClickListener) this.target).remote.finish();
                break;
            // Tags 16, 17, 20 and 26 only close their screen, setting the reverse slide before
            // finish so the exit animates that way.
            case 16:
                ((LgRemoteButtonClickListener) this.target).remote.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                ((LgRemoteButtonClickListener) this.target).remote.finish();
                break;
            case 17:
                ((MyRemotes) this.target).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                ((MyRemotes) this.target).finish();
                break;
            case 20:
                ((PairRokuClickListener) this.target).activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                ((PairRokuClickListener) this.target).activity.finish();
                break;
            case 22:
                // Builds the intent from the adapter's context but applies the transition on the
                // adapter's activity; the clicked row's position travels as the "position" extra.
                Intent intent4 = new Intent(((DeviceListAdapter) ((RowClickListener) this.target).adapter).context, ImageViewActivity.class);
                Intent extra = intent4.putExtra("position", ((RowClickListener) this.target).position);
                ((DeviceListAdapter) ((RowClickListener) this.target).adapter).context.startActivity(extra);
                ((DeviceListAdapter) ((RowClickListener) this.target).adapter).activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 23:
                // Exit handling is delegated entirely to the mirror screen's confirmExit.
                ScreenMirror mirror = ((ScreenMirrorCallback) this.target).screenMirror;
                mirror.confirmExit();
                break;
            case 24:
                // Tags 24 and 25 reach the hosting activity through the callback's screen field
                // and open the video or audio list with a forward slide.
                Intent intent5 = new Intent(((VideosCallback) this.target).screen.activity, VideosScreen.class);
                ((VideosCallback) this.target).screen.activity.startActivity(intent5);
                ((VideosCallback) this.target).screen.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 25:
                Intent intent6 = new Intent(((AudioCallback) this.target).screen.activity, AudioScreen.class);
                ((AudioCallback) this.target).screen.activity.startActivity(intent6);
                ((AudioCallback) this.target).screen.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 26:
                ((VideoViewActivity) this.target).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                ((VideoViewActivity) this.target).finish();
                break;
            case 27:
                Intent intent7 = new Intent(((SearchDeviceClickHandler) this.target).searchActivity, LgRemote.class);
                intent7.putExtra("tv", "lg");
                ((SearchDeviceClickHandler) this.target).searchActivity.startActivity(intent7);
                ((SearchDeviceClickHandler) this.target).searchActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 28:
                // Only the presence of the "Connection_Done" key in the preferences is tested, not
                // its value: if present, the smart TV search opens, otherwise the connectivity
                // screen; both use the same forward slide.
                if (((SearchDeviceClickHandler) this.target).searchActivity.prefs.contains("Connection_Done")) {
                    Intent intent8 = new Intent(((SearchDeviceClickHandler) this.target).searchActivity, SearchSmartTV.class);
                    ((SearchDeviceClickHandler) this.target).searchActivity.startActivity(intent8);
                } else {
                    Intent intent9 = new Intent(((SearchDeviceClickHandler) this.target).searchActivity, SmartTVConnectivity.class);
                    ((SearchDeviceClickHandler) this.target).searchActivity.startActivity(intent9);
                }
                ((SearchDeviceClickHandler) this.target).searchActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            // Catch-all for every tag not matched above; the target must then be a SearchDeviceIR,
            // which is closed with the reverse slide.
            default:
                ((SearchDeviceIR) this.target).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                ((SearchDeviceIR) this.target).finish();
        }
    }

    // Vibrates, then sends the key command to the Roku device.
    public void sendVibrationCommand(int command) {
        // Ignores type, so the target must be a RokuRemote whatever tag was given. Vibrates for 50
        // ms, then builds a KeyCommand for the stored device IP using the key name KeyCodes.nameOf
        // returns for the integer code, wraps it in a DeviceSessionHelper and passes it to the
        // remote's executeCommand.
        RokuRemote remote = (RokuRemote) this.target;
        remote.vibrator.vibrate(50L);
        String ip = ConnectionState.getDeviceIp();
        KeyCommand cmd = new KeyCommand(ip, KeyCodes.nameOf(command), 0);
        DeviceSessionHelper actionCmd = new DeviceSessionHelper(cmd, null, 0);
        RokuRemote rokuRemote = (RokuRemote) this.target;
        rokuRemote.executeCommand(actionCmd);
    }
}
