/*
 * Buttons of the save-remote screen, chosen by the action code. Two groups of selectable rows keep
 * one choice each. Codes 3 to 6 set selectedIndex from 1 to 4. Codes 0, 7 to 10 and any unlisted
 * code set a theme name. Each row click clears its group's backgrounds before highlighting the one
 * chosen. Code 1 leaves the screen, and code 2 stores a TvDevice built from these choices and the
 * typed name.
 */
package app.remote.screens;

import com.aldenex.android.tvremote.remote.controller.R;

import android.view.View;
import android.widget.Toast;

import com.aldenex.android.tvremote.remote.controller.Database.RemoteDatabase;
import com.aldenex.android.tvremote.remote.controller.SaveRemote;

import dao.RemoteDaoImpl;
import storage.DatabaseProvider;

import app.model.TvDevice;

public final class SaveRemoteClickListener implements View.OnClickListener {
    public final int action;
    public final SaveRemote remote;

    public SaveRemoteClickListener(SaveRemote remote, int action) {
        this.action = action;
        this.remote = remote;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        SaveRemote remote = this.remote;
        switch (action) {
            case 0:
                // Clearing the whole bottom group first leaves only the tapped row highlighted.
                remote.resetBottomRowBackground();
                remote.binding.rowTen.setBackgroundResource(2131231545);
                remote.themeName = "Office";
                break;
            case 1:
                remote.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                remote.onBackPressed();
                break;
            case 2:
                // Only an empty name is refused; a name of spaces passes, because isEmpty is the
                // only check.
                if (!remote.binding.inputField.getText().toString().isEmpty()) {
                    String tvName = remote.tvName;
                    String remoteName = remote.binding.inputField.getText().toString();
                    String themeName = remote.themeName;
                    // The theme and index are whatever earlier row clicks left on the screen. If
                    // no row was tapped, the screen's initial values are saved.
                    int selectedIndex = remote.selectedIndex;
                    String remoteIp = remote.remoteIp;
                    RemoteDaoImpl dao = ((RemoteDatabase) DatabaseProvider.getInstance(remote).database).getRemoteModelDao();
                    // The id is left 0, so the row gets a new one.
                    dao.insert(new TvDevice(remoteName, tvName, themeName, remoteIp, selectedIndex));
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(remote, "Remote Saved", 0).show();
                    remote.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    remote.onBackPressed();
                } else {
                    Toast.makeText(remote, "Enter Remote Name!", 0).show();
                }
                break;
            case 3:
                remote.resetTopRowBackground();
                remote.binding.rowOne.setBackgroundResource(2131231545);
                // The index is 1-based, from rowOne as 1 to rowFour as 4.
                remote.selectedIndex = 1;
                break;
            case 4:
                remote.resetTopRowBackground();
                remote.binding.rowTwo.setBackgroundResource(2131231545);
                remote.selectedIndex = 2;
                break;
            case 5:
                remote.resetTopRowBackground();
                remote.binding.rowThree.setBackgroundResource(2131231545);
                remote.selectedIndex = 3;
                break;
            case 6:
                remote.resetTopRowBackground();
                remote.binding.rowFour.setBackgroundResource(2131231545);
                remote.selectedIndex = 4;
                break;
            case 7:
                remote.resetBottomRowBackground();
                remote.binding.rowFive.setBackgroundResource(2131231545);
                remote.themeName = "Default";
                break;
            case 8:
                remote.resetBottomRowBackground();
                remote.binding.rowSix.setBackgroundResource(2131231545);
                remote.themeName = "Bedroom";
                break;
            case 9:
                remote.resetBottomRowBackground();
                remote.binding.rowSeven.setBackgroundResource(2131231545);
                remote.themeName = "Living Room";
                break;
            case 10:
                remote.resetBottomRowBackground();
                remote.binding.rowEight.setBackgroundResource(2131231545);
                remote.themeName = "Kitchen";
                break;
            // Code 11 and any other code not listed pick rowNine, "Dining Hall".
            default:
                remote.resetBottomRowBackground();
                remote.binding.rowNine.setBackgroundResource(2131231545);
                remote.themeName = "Dining Hall";
                break;
        }
    }
}
