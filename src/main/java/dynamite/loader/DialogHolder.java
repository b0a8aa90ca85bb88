/*
 * Shows a modal progress dialog built in code and keeps it in a static field, which is the one
 * handle other code has to dismiss it later.
 */
package dynamite.loader;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aldenex.android.tvremote.remote.controller.R;

/**
 * The "loading ad" dialog shown for the second before an interstitial. It is static so the ad code
 * that shows the ad can dismiss it.
 */
public abstract class DialogHolder {
    public static Dialog dialog;

    public static void showDialog(Context context) {
        // A dialog left from an earlier screen is dropped first.
        if (dialog != null && dialog.isShowing()) {
            // The dismiss is guarded because the old dialog's window may already be gone with its
            // screen, and dismiss then throws.
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        // setPadding takes raw pixels, not dp, so the gaps look smaller on dense screens.
        content.setPadding(48, 48, 48, 48);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(R.string.loading_ad);
        text.setPadding(32, 0, 0, 0);
        content.addView(text);
        dialog.setContentView(content);
        // Because it is not cancelable, Back and outside taps leave the dialog up until code
        // dismisses it.
        dialog.setCancelable(false);
        dialog.show();
    }
}
