/*
 * Handles taps on the premium screen by the action code given at construction: code 0 closes the
 * screen, and every other code starts a purchase setup for the product whose id comes from a
 * string resource. The setup reuses one shared EventSubscriber and builds a new BillingClient
 * whose purchase updates go to a PurchaseUpdateListener. That listener holds the subscriber, the
 * activity's preference store and the activity. Connection results go to a ClxEventService that
 * also holds the subscriber, the product id and the activity.
 */
package app.remote.click;

import android.view.View;

import com.aldenex.android.tvremote.remote.controller.Activities.PremiumScreen;
import com.aldenex.android.tvremote.remote.controller.R;

import app.billing.EventSubscriber;
import app.events.ClxEventService;
import app.selection.PurchaseUpdateListener;
import prefs.PreferenceStore;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;

public final class PremiumClickHandler implements View.OnClickListener {

  public final int action;
  public final PremiumScreen activity;

  public PremiumClickHandler(PremiumScreen activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override public final void onClick(View v) {
    switch (action) {
      case 0:
        activity.finish();
        break;
      default:
        // The subscriber is created on the first purchase tap only, and later taps reuse the same
        // instance and whatever it already holds.
        if (EventSubscriber.instance == null)
          EventSubscriber.instance = new EventSubscriber(24);
        EventSubscriber eventSubscriber = EventSubscriber.instance;
        String productId = activity.getResources().getString(R.string.premium_1);
        PreferenceStore prefs = activity.prefs;
        PurchaseUpdateListener purchaseListener =
            new PurchaseUpdateListener(eventSubscriber, prefs, activity);
        // Build the billing client, keep it on the subscriber and start connecting.
        PendingPurchasesParams pendingParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
        BillingClient billingClient = BillingClient.newBuilder(activity).setListener(purchaseListener).enablePendingPurchases(pendingParams).build();
        // Assigned before startConnection so that code holding the subscriber, such as the
        // connection callback, reads this client; each tap replaces the client a previous tap
        // stored.
        eventSubscriber.billingClient = billingClient;
        billingClient.startConnection(new ClxEventService(eventSubscriber, productId, activity, 18, 0));
        break;
    }
  }
}
