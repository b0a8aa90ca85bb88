/*
 * Handles taps on the settings screen, one instance per button, with a mode choosing the action.
 * Several modes act at once: a dialog whose button opens the app's store page (0), the feedback
 * dialog (1), a fixed web page in the browser, going back, clearing the saved remote theme,
 * sharing the app, flipping the stored "Theme" flag and opening the saved remotes screen. Modes 5,
 * 6, 9 and any value above 10 go through InterstitialAdManager.showAdIfNeeded, passing false and a
 * callback built from this listener and a number.
 */
package app.remote.click;

import com.aldenex.android.tvremote.remote.controller.R;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldenex.android.tvremote.remote.controller.Activities.MyRemotes;
import com.aldenex.android.tvremote.remote.controller.Activities.Setting;

import app.ads.InterstitialAdManager;

import app.billing.flow.TaskDispatcher;

import actions.ActionRunnable;

public final class SettingClickListener implements View.OnClickListener {
    public final Setting setting;
    public final int mode;

    public SettingClickListener(Setting setting, int mode) {
        this.mode = mode;
        this.setting = setting;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder;
        AlertDialog dialog;
        View dialogView;
        switch (mode) {
            case 0: {
                builder = new AlertDialog.Builder(setting);
                dialogView = setting.getLayoutInflater().inflate(2131624019, null);
                builder.setView(dialogView);
                dialog = builder.create();
                // Both dialogs are cancelable, so back or an outside tap also closes them, and
                // their window background is made transparent so only the inflated layout's own
                // shape shows.
                dialog.setCancelable(true);
                ((ImageView) dialogView.findViewById(2131427550)).setOnClickListener(new SettingDialogClickListener(setting, dialog, 0));
                ((Button) dialogView.findViewById(2131428048)).setOnClickListener(new SettingDialogClickListener(setting, dialog, 1));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                break;
            }
            case 1: {
                builder = new AlertDialog.Builder(setting);
                dialogView = setting.getLayoutInflater().inflate(2131624015, null);
                builder.setView(dialogView);
                dialog = builder.create();
                dialog.setCancelable(true);
                // The close icon uses SettingDialogClickListener mode 2, which only dismisses. The
                // send button goes to FeedbackClickListener with this input field and dialog.
                EditText editText = (EditText) dialogView.findViewById(2131427621);
                TextView textView = (TextView) dialogView.findViewById(2131428293);
                // The dialog text resource is chosen by the stored boolean "Theme" flag, the same
                // flag mode 8 flips.
                if (setting.preferences.getBoolean("Theme")) {
                    textView.setText(2131951678);
                } else {
                    textView.setText(2131951677);
                }
                ((ImageView) dialogView.findViewById(2131427550)).setOnClickListener(new SettingDialogClickListener(setting, dialog, 2));
                ((Button) dialogView.findViewById(2131427676)).setOnClickListener(new FeedbackClickListener(setting, editText, dialog));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                break;
            }
            case 2: {
                // A failure to open the page is printed and otherwise ignored, leaving the
                // settings screen as it was.
                try {
                    Uri uri = Uri.parse("https://app-info.example/privacy.html");
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    setting.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                setting.navigateBack();
                break;
            }
            case 4: {
                // Sets the lowercase "theme" string entry to empty. It is a different key from the
                // boolean "Theme" flag used by modes 1 and 8.
                setting.preferences.putString("theme", "");
                Toast.makeText(setting, "Remote Theme Reset", 0).show();
                break;
            }
            case 5: {
                InterstitialAdManager.showAdIfNeeded(setting, false, new ActionRunnable(this, 26));
                break;
            }
            case 6: {
                // Mode 6 uses app.billing.flow.TaskDispatcher, while mode 9 uses the class of the
                // same name in this package. The import decides which one the short name means.
                InterstitialAdManager.showAdIfNeeded(setting, false, new TaskDispatcher(this, 0));
                break;
            }
            case 7: {
                // Share failures are swallowed without output, unlike mode 2, which prints the
                // stack trace.
                try {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.SUBJECT", "Share App");
                    shareIntent.putExtra("android.intent.extra.TEXT", "Universal Smart TV Remote App to control your TV\n\nhttps://share-link.example/app");
                    setting.startActivity(Intent.createChooser(shareIntent, "Share"));
                } catch (Exception unused) {
                }
                break;
            }
            case 8: {
                // The switch's current state decides the new one: checked writes false and
                // unchecks, unchecked writes true and checks. The flag is written before recreate,
                // so the rebuilt screen reading it gets the new value.
                if (setting.binding.toggleSwitch.isChecked()) {
                    setting.preferences.putBoolean("Theme", false);
                    setting.binding.toggleSwitch.setChecked(false);
                    setting.recreate();
                } else {
                    setting.preferences.putBoolean("Theme", true);
                    setting.binding.toggleSwitch.setChecked(true);
                    setting.recreate();
                }
                break;
            }
            case 9: {
                InterstitialAdManager.showAdIfNeeded(setting, false, new app.remote.click.TaskDispatcher(this, 3));
                break;
            }
            case 10: {
                setting.startActivity(new Intent(setting, MyRemotes.class));
                setting.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            }
            default: {
                InterstitialAdManager.showAdIfNeeded(setting, false, new ActionRunnable(this, 27));
                break;
            }
        }
    }
}
