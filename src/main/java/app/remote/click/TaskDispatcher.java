/*
 * Runs deferred actions for several screens, chosen by the kind fixed at construction. The type of
 * target depends on the kind: SearchDeviceClickHandler for 0 and 1, SettingClickListener for 3,
 * ThemeActivity for 4, ThemeViewer for 5, ConnectivityClickListener for 6, and RowClickListener
 * for any other kind. A mismatched pairing fails with ClassCastException at the first cast.
 * onAction starts another screen with a slide transition and usually finishes the current one.
 * handlePurchases instead treats target as a ClxEventService and works through the billing client
 * and preferences kept on its EventSubscriber.
 */
package app.remote.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.aldenex.android.tvremote.remote.controller.Activities.LanguageActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.LgRemote;
import com.aldenex.android.tvremote.remote.controller.Activities.Themes.ThemeActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.Themes.ThemeViewer;
import com.aldenex.android.tvremote.remote.controller.R;
import com.aldenex.android.tvremote.remote.controller.SearchSmartTV;
import com.aldenex.android.tvremote.remote.controller.SmartRemote;
import com.aldenex.android.tvremote.remote.controller.SmartTVConnectivity;

import java.util.Iterator;
import java.util.List;

import adapters.DeviceListAdapter;
import adapters.RowClickListener;
import app.billing.EventSubscriber;
import app.billing.flow.BillingConnectionCallback;
import listener.ActionListener;
import app.events.ClxEventService;
import app.model.TvDevice;
import app.remote.screens.ConnectivityClickListener;
import prefs.PreferenceStore;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

public final class TaskDispatcher implements ActionListener {
  /**
   * Kind 2 has no case of its own in onAction, so it takes the default row-click path.
   */
  public final int kind;
  public Object target;

  public TaskDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  // Marks the app premium for each purchase whose purchaseState is not 4; otherwise reconnects billing.
  public void handlePurchases(BillingResult billingResult, List list) {
    // Response code 0 is the billing OK code; any other code, or an empty list, restarts the
    // connection with a BillingConnectionCallback of kind 4 instead of reading purchases.
    if (billingResult.getResponseCode() != 0 || list.size() <= 0)
      ((BillingClient) ((EventSubscriber) ((ClxEventService) target)
          .subscriber)
              .billingClient)
          .startConnection(new BillingConnectionCallback(this, 4));
    else {
      Iterator it = list.iterator();
      while (it.hasNext()) {
        // Pending purchases are skipped, and every other purchase rebuilds the subscriber's
        // preference store from the service's context with mode 2 before setting IsPremium; for a
        // list of one pending and one purchased item, exactly one write happens.
        if (((Purchase) it.next()).getPurchaseState() != Purchase.PurchaseState.PENDING) {
          ((EventSubscriber) ((ClxEventService) target)
              .subscriber)
                  .prefs =
              new PreferenceStore((Context) ((ClxEventService) target).context, 2);
          ((PreferenceStore) ((EventSubscriber) ((ClxEventService) target)
              .subscriber)
                  .prefs)
                      .putBoolean("IsPremium", true);
        }
      }
    }
  }

  @Override
  public void onAction() {
    switch (kind) {
      case 0: {
        // The remote screen is opened with a fixed "sony" value, and the search screen is not
        // finished, so back returns to it.
        Intent intent = new Intent(((SearchDeviceClickHandler) target).searchActivity, LgRemote.class);
        intent.putExtra("tv", "sony");
        ((SearchDeviceClickHandler) target).searchActivity.startActivity(intent);
        ((SearchDeviceClickHandler) target).searchActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        break;
      }
      // Finishing after the transition call keeps the search screen off the back stack behind
      // SearchSmartTV.
      case 1:
        ((SearchDeviceClickHandler) target).searchActivity.startActivity(new Intent(((SearchDeviceClickHandler) target).searchActivity, SearchSmartTV.class));
        ((SearchDeviceClickHandler) target).searchActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        ((SearchDeviceClickHandler) target).searchActivity.finish();
        break;
      case 3:
        ((SettingClickListener) target).setting.startActivity(
            new Intent(((SettingClickListener) target).setting, LanguageActivity.class));
        ((SettingClickListener) target).setting.overridePendingTransition(
            R.anim.slide_in_right, R.anim.slide_out_left);
        ((SettingClickListener) target).setting.finish();
        break;
      // The slide runs right-to-left in reverse, as for backward navigation, and is set before the
      // activity's own back handling runs through superBackPressed.
      case 4:
        ((ThemeActivity) this.target).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        ThemeActivity.superBackPressed(((ThemeActivity) this.target));
        break;
      // Goes back to ThemeActivity by starting it fresh and finishing the viewer, with the
      // backward slide.
      case 5:
        ((ThemeViewer) this.target).startActivity(new Intent(((ThemeViewer) this.target), ThemeActivity.class));
        ((ThemeViewer) this.target).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        ((ThemeViewer) this.target).finish();
        break;
      case 6:
        SmartTVConnectivity.promptConnectTv(((ConnectivityClickListener) this.target).connectivity);
        break;
      default: {
        RowClickListener h = ((RowClickListener) this.target);
        // h is read from target again before each use; target is not reassigned here, so every
        // read gets the same listener and the same position.
        Activity activity = ((DeviceListAdapter) h.adapter).activity;

        Intent intent = new Intent(((DeviceListAdapter) h.adapter).activity, SmartRemote.class);
        h = ((RowClickListener) this.target);

        // position indexes the adapter's devices list and must be within its bounds; at position
        // 2, the third device's ip and name become the "ip" and "tvName" extras.
        intent.putExtra("ip", ((TvDevice) ((DeviceListAdapter) h.adapter).devices.get(h.position)).ip);
        h = ((RowClickListener) this.target);

        activity.startActivity(intent.putExtra("tvName", ((TvDevice) ((DeviceListAdapter) h.adapter).devices.get(h.position)).name));
        ((DeviceListAdapter) ((RowClickListener) this.target).adapter).activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        ((DeviceListAdapter) ((RowClickListener) this.target).adapter).activity.finish();
        break;
      }
    }
  }
}
