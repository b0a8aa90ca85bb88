/*
 * Click handler for the Roku remote screen, where mode picks the action. Most modes call
 * RokuRemote.sendKey with a fixed key code. Modes 15 and 21 both call handleExit, 16 opens
 * RokuApps and closes this screen, 17 and 18 swap between the mouse pad and the keys layout, and
 * 20 shows the keyboard dialog. Any mode not listed, meaning 23 and above or a negative value,
 * falls to the default and sends code 5.
 */
package app.roku.ui;

import com.aldenex.android.tvremote.remote.controller.R;

import android.content.Intent;
import android.view.View;

import app.imageloader.KeyboardDialogFragment;

import com.aldenex.android.tvremote.remote.controller.Activities.Roku.RokuApps;
import com.aldenex.android.tvremote.remote.controller.Activities.Roku.RokuRemote;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class RokuRemoteClickListener implements View.OnClickListener {
    public final int mode;
    public final RokuRemote activity;

    public RokuRemoteClickListener(RokuRemote activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RokuRemote rokuRemote = activity;
        switch (mode) {
            // Codes do not follow mode order: modes 3, 4 and 5 send 2, 3 and 4, while modes 6 to 9
            // send 9 down to 6, so check both numbers when adding a button.
            case 0:
                RokuRemote.sendKey(rokuRemote, 16);
                break;
            case 1:
                RokuRemote.sendKey(rokuRemote, 12);
                break;
            case 2:
                RokuRemote.sendKey(rokuRemote, 20);
                break;
            case 3:
                RokuRemote.sendKey(rokuRemote, 2);
                break;
            case 4:
                RokuRemote.sendKey(rokuRemote, 3);
                break;
            case 5:
                RokuRemote.sendKey(rokuRemote, 4);
                break;
            case 6:
                RokuRemote.sendKey(rokuRemote, 9);
                break;
            case 7:
                RokuRemote.sendKey(rokuRemote, 8);
                break;
            case 8:
                RokuRemote.sendKey(rokuRemote, 7);
                break;
            case 9:
                RokuRemote.sendKey(rokuRemote, 6);
                break;
            // Modes 10 to 14 send 18, 22, 23, 19 and 17, with no fixed offset between mode and
            // code.
            case 10:
                RokuRemote.sendKey(rokuRemote, 18);
                break;
            case 11:
                RokuRemote.sendKey(rokuRemote, 22);
                break;
            case 12:
                RokuRemote.sendKey(rokuRemote, 23);
                break;
            case 13:
                RokuRemote.sendKey(rokuRemote, 19);
                break;
            case 14:
                RokuRemote.sendKey(rokuRemote, 17);
                break;
            case 15:
                rokuRemote.handleExit();
                break;
            case 16:
                // Calling finish() after startActivity drops the remote from the back stack, and
                // the transition call comes after both so its slide animations apply.
                rokuRemote.startActivity(new Intent(rokuRemote,
                        RokuApps.class));
                rokuRemote.overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
                rokuRemote.finish();
                break;
            case 17:
                // Mode 17 shows the mouse pad: both toggles switch icon and background to the
                // other state, mouse becomes visible, and keysLayout goes INVISIBLE while keeping
                // its space in the layout.
                rokuRemote.binding.keysModeButton.setImageResource(2131230954);
                rokuRemote.binding.mouseModeButton
                        .setImageResource(2131231570);
                rokuRemote.binding.keysModeButton.setBackground(
                        rokuRemote.getResources().getDrawable(2131231503));
                rokuRemote.binding.mouseModeButton.setBackground(
                        rokuRemote.getResources().getDrawable(2131231530));
                rokuRemote.mouse.setVisibility(View.VISIBLE);
                rokuRemote.binding.keysLayout.setVisibility(View.INVISIBLE);
                break;
            case 18:
                // Mirror of mode 17 with the paired resources, which hides mouse and brings back
                // keysLayout.
                rokuRemote.binding.mouseModeButton
                        .setImageResource(2131231571);
                rokuRemote.binding.keysModeButton
                        .setImageResource(2131230953);
                rokuRemote.binding.mouseModeButton.setBackground(
                        rokuRemote.getResources().getDrawable(2131231531));
                rokuRemote.binding.keysModeButton.setBackground(
                        rokuRemote.getResources().getDrawable(2131231502));
                rokuRemote.mouse.setVisibility(View.INVISIBLE);
                rokuRemote.binding.keysLayout.setVisibility(View.VISIBLE);
                break;
            case 19:
                RokuRemote.sendKey(rokuRemote, 10);
                break;
            case 20:
                // Each tap builds a new dialog and shows it with the class name as its fragment
                // tag.
                FragmentManager fragmentManager = rokuRemote.getSupportFragmentManager();
                DialogFragment dialogFragment = new KeyboardDialogFragment();
                String canonicalName = KeyboardDialogFragment.class.getName();
                // show commits the fragment transaction without waiting, so the dialog appears
                // after this click returns.
                dialogFragment.show(fragmentManager, canonicalName);
                break;
            case 21:
                // Same action as mode 15.
                rokuRemote.handleExit();
                break;
            case 22:
                RokuRemote.sendKey(rokuRemote, 1);
                break;
            default:
                RokuRemote.sendKey(rokuRemote, 5);
                break;
        }
    }
}
