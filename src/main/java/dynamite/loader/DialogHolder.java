package dynamite.loader;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The "loading ad" dialog shown for the second before an interstitial. It is static so the ad code
 * that shows the ad can dismiss it.
 */
public abstract class DialogHolder {
    public static Dialog dialog;

    public static void showDialog(Context context) {
        // A dialog left from an earlier screen is dropped first.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.show();
    }
}
