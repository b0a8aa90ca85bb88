package app.selection;

import tasks.DeferredAction;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import billing.BillingConnection;
import billing.ClientTask;
import billing.FailureEvents;
import billing.PurchaseUpdateCallback;
import billing.ResponseResult;
import billing.ResultCodes;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.t_2;
import com.aldenex.android.tvremote.remote.controller.Activities.PremiumScreen;
import com.aldenex.android.tvremote.remote.controller.Activities.SplashActivity;

import consume.ConsumeCallback;

import java.util.List;

import org.json.JSONObject;

import params.TokenRequest;
import payments.EventSubscriber;
import prefs.SettingsStore;

public final class PurchaseUpdateListener implements PurchaseUpdateCallback {
    public final SettingsStore premiumPrefs;
    public final EventSubscriber billingWrapper;
    public final Activity activity;

    public PurchaseUpdateListener(EventSubscriber billingWrapper, SettingsStore premiumPrefs, PremiumScreen premiumScreen) {
        this.billingWrapper = billingWrapper;
        this.premiumPrefs = premiumPrefs;
        this.activity = premiumScreen;
    }

    @Override
    public final void onPurchasesChanged(ResponseResult result, List list) {
        if (result.code == 0 && list.size() > 0) {
            // Consume each purchase, then mark the user as premium and restart from the splash screen.
            for (Purchase purchase : (List<Purchase>) list) {
                JSONObject jsonObject = purchase.c;
                String token;
                String optString = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
                if (optString == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                token = optString;
                TokenRequest consumeParams = new TokenRequest();
                consumeParams.token = token;
                TokenRequest tokenRequest = consumeParams;
                ConsumeCallback consumeCallback = new ConsumeCallback(this);
                BillingConnection billingClient = (BillingConnection) billingWrapper.client;
                if (!billingClient.isReady()) {
                    billingClient.report(FailureEvents.build(2, 3, ResultCodes.NOT_READY));
                } else if (TextUtils.isEmpty(tokenRequest.token)) {
                    t_2.e("BillingClient", "Please provide a valid purchase token.");
                    billingClient.report(FailureEvents.build(26, 3, ResultCodes.EMPTY_TOKEN));
                } else if (!billingClient.featureSupported) {
                    billingClient.report(FailureEvents.build(27, 3, ResultCodes.UNSUPPORTED));
                } else if (billingClient.submit(new ClientTask(billingClient, tokenRequest, consumeCallback, 2), 30000L, new DeferredAction(billingClient, consumeCallback, 9), billingClient.getCallbackHandler()) == null) {
                    billingClient.report(FailureEvents.build(25, 3, billingClient.getConnectionResult()));
                }
                premiumPrefs.putBoolean("IsPremium", true);
                activity.startActivity(new Intent(activity, SplashActivity.class));
                activity.finish();
            }
        }
    }
}
