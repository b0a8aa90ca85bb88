/*
 * Handles clicks on the remote screen's menu and panel buttons, choosing the work by the action
 * number fixed at construction. Actions 0 and 2 both call showRatingOrExit; 1 and 3 open the
 * save-remote and theme screens with a right-to-left slide; 4 closes the input dialog, passes a
 * fixed secret to the pairing session and returns to device search; 5 and 6 show the first or
 * second panel; any other number shows the bottom row. The remote serves both as the Activity
 * context for intents and as the holder of the views and preferences that get changed.
 */
package app.remote.screens;

import com.aldenex.android.tvremote.remote.controller.R;

import android.content.Intent;
import android.view.View;

import com.aldenex.android.tvremote.remote.controller.Activities.Themes.ThemeActivity;
import com.aldenex.android.tvremote.remote.controller.SaveRemote;
import com.aldenex.android.tvremote.remote.controller.SearchSmartTV;
import com.aldenex.android.tvremote.remote.controller.SmartRemote;

public final class RemoteMenuClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 select a case; every other value, negative ones included, falls to the default
     * bottom-row case.
     */
    public final int action;
    public final SmartRemote remote;

    public RemoteMenuClickListener(SmartRemote remote, int action) {
        this.action = action;
        this.remote = remote;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                remote.showRatingOrExit();
                break;
            case 1:
                // Carries deviceIp and deviceName as the "ip" and "tvName" extras of the started
                // screen.
                remote.startActivity(new Intent(remote, SaveRemote.class).putExtra("ip", remote.deviceIp).putExtra("tvName", remote.deviceName));
                // Called right after startActivity so these animations apply to that transition.
                remote.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 2:
                remote.showRatingOrExit();
                break;
            case 3:
                remote.startActivity(new Intent(remote, ThemeActivity.class));
                remote.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 4:
                remote.inputDialog.dismiss();
                RemoteConnection connection = remote.remoteConnection;
                // Any exception is swallowed, including one from a null connection or pairSession,
                // so the return to the search screen still happens.
                try {
                    connection.pairSession.provideSecret(remote, "111111");
                } catch (Exception ignored) {
                }
                // Slides left-to-right, the reverse of the forward screens, and finish then
                // removes this remote screen.
                remote.startActivity(new Intent(remote, SearchSmartTV.class));
                remote.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                remote.finish();
                break;
            case 5:
                // Marks the first panel button as selected before the images and panels are
                // switched.
                SmartRemote.updateButtonSelection(remote, remote.binding.firstPanelButton);
                // Images are swapped only when the "Theme" preference is false; when it is true,
                // only the selection and visibility change.
                if (!remote.preferences.getBoolean("Theme")) {
                    remote.binding.bottomRowButton.setImageResource(2131231569);
                    remote.binding.secondPanelButton.setImageResource(2131231469);
                    remote.binding.firstPanelButton.setImageResource(2131230955);
                }
                // The bottom row is hidden and the container shown before choosing which panel
                // inside it is visible.
                remote.bottomRowLayout.setVisibility(View.INVISIBLE);
                remote.binding.panelContainer.setVisibility(View.VISIBLE);
                remote.binding.secondPanel.setVisibility(View.INVISIBLE);
                remote.binding.firstPanel.setVisibility(View.VISIBLE);
                break;
            case 6:
                SmartRemote.updateButtonSelection(remote, remote.binding.secondPanelButton);
                if (!remote.preferences.getBoolean("Theme")) {
                    remote.binding.bottomRowButton.setImageResource(2131231569);
                    remote.binding.firstPanelButton.setImageResource(2131230952);
                    remote.binding.secondPanelButton.setImageResource(2131231470);
                }
                remote.bottomRowLayout.setVisibility(View.INVISIBLE);
                remote.binding.panelContainer.setVisibility(View.VISIBLE);
                remote.binding.firstPanel.setVisibility(View.INVISIBLE);
                remote.binding.secondPanel.setVisibility(View.VISIBLE);
                break;
            default:
                SmartRemote.updateButtonSelection(remote, remote.binding.bottomRowButton);
                if (!remote.preferences.getBoolean("Theme")) {
                    remote.binding.firstPanelButton.setImageResource(2131230952);
                    remote.binding.secondPanelButton.setImageResource(2131231469);
                    remote.binding.bottomRowButton.setImageResource(2131231572);
                }
                // Hides the whole container rather than each panel, so both panels disappear with
                // it.
                remote.binding.panelContainer.setVisibility(View.INVISIBLE);
                remote.bottomRowLayout.setVisibility(View.VISIBLE);
        }
    }
}
