package app.remote.click;

import android.view.View;

import com.aldenex.android.tvremote.remote.controller.Activities.PremiumScreen;
import com.aldenex.android.tvremote.remote.controller.R;

import app.billing.EventSubscriber;
import app.events.ClxEventService;
import app.selection.PurchaseUpdateListener;
import prefs.PreferenceStore;
import X0.b_2;
import X0.h_2;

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
        if (EventSubscriber.instance == null)
          EventSubscriber.instance = new EventSubscriber(24);
        EventSubscriber eventSubscriber = EventSubscriber.instance;
        String productId = activity.getResources().getString(R.string.premium_1);
        PreferenceStore prefs = activity.prefs;
        PurchaseUpdateListener purchaseListener =
            new PurchaseUpdateListener(eventSubscriber, prefs, activity);
        // Build the billing client, keep it on the subscriber and start connecting.
        h_2 pendingParams = new h_2();
        pendingParams.a = true;
        pendingParams.b = false;
        if (!pendingParams.a) {
          throw new IllegalArgumentException(
              "Pending purchases for one-time products must be supported.");
        }
        b_2 billingClient = new b_2(pendingParams, activity, purchaseListener);
        eventSubscriber.billingClient = billingClient;
        billingClient.c(new ClxEventService(eventSubscriber, productId, activity, 18, 0));
        break;
    }
  }
}
