/*
 * Runs one of several actions, chosen by a kind number, against the object it was built with.
 * onAction casts that object to a screen type picked by kind, starts the next activity and
 * finishes the current one; any kind other than 0, 1 or 2 takes the default branch. b reads a
 * product key through a PurchaseDispatcher target and starts an asynchronous in-app SKU query,
 * handing this instance to a SkuDetailsCallback. a walks a returned SKU list through a
 * ClxEventService target and launches the purchase flow for entries whose SKU equals the key.
 */
package app.billing.flow;

import com.aldenex.android.tvremote.remote.controller.R;

import callback.SkuDetailsCallback;

import click.PurchaseDispatcher;
import app.remote.click.SettingClickListener;

import app.events.ClxEventService;

import app.billing.EventSubscriber;

import listener.ActionListener;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.aldenex.android.tvremote.remote.controller.Activities.FeaturesActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.LanguageActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.Screen.ScreenMirror;
import com.aldenex.android.tvremote.remote.controller.Activities.SplashActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.Themes.ThemeActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.Themes.ThemeDetails;
import com.aldenex.android.tvremote.remote.controller.SearchSmartTV;

import java.util.ArrayList;

public final class TaskDispatcher implements ActionListener {

    // Selects which of the dispatcher's behaviours applies to the target.
    public final int kind;
    /**
     * Held as Object and cast at each use, so its runtime type must match what kind or the called
     * method expects, or the cast throws ClassCastException.
     */
    public final Object target;

    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Launches the billing flow for each returned SKU that matches the requested product id.
    public void a(BillingResult billingResult, ArrayList arrayList) {
        // Response code 0 is the billing library's OK code; any other code, or a null list, makes
        // the method do nothing.
        if (billingResult.getResponseCode() == 0 && arrayList != null) {
            for (Object item : arrayList) {
                EventSubscriber eventSubscriber = (EventSubscriber) ((ClxEventService) this.target).subscriber;
                // Every item overwrites the shared subscriber's skuDetails and productId, so after
                // the loop they hold the last item, not necessarily the matching one.
                eventSubscriber.skuDetails = (SkuDetails) item;
                eventSubscriber.productId = ((SkuDetails) eventSubscriber.skuDetails).getSku();
                // key is the receiver of equals, so a null key throws NullPointerException;
                // several matching items would each launch a flow.
                if (((String) ((ClxEventService) this.target).key).equals((String) ((EventSubscriber) ((ClxEventService) this.target).subscriber).productId)) {
                    SkuDetails productId = (SkuDetails) ((EventSubscriber) ((ClxEventService) this.target).subscriber).skuDetails;
                    BillingClient billingClient = (BillingClient) ((EventSubscriber) ((ClxEventService) this.target).subscriber).billingClient;
                    // The payload activity hosts the billing UI that launchBillingFlow opens.
                    Activity activity = (Activity) ((ClxEventService) this.target).payload;
                    billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(productId).build());
                }
            }
        }
    }

    /**
     * Builds a one-element SKU list from the key and queries it asynchronously; results arrive
     * later through the callback, not as a return value.
     */
    public void b() {
        ArrayList arrayList = new ArrayList();
        PurchaseDispatcher dispatcher = (PurchaseDispatcher) this.target;
        arrayList.add((String) ((ClxEventService) dispatcher.target).key);
        ArrayList arrayList2 = new ArrayList(arrayList);
        BillingClient billingClient = (BillingClient) ((EventSubscriber) ((ClxEventService) dispatcher.target).subscriber).billingClient;
        // "inapp" restricts the query to one-time products rather than subscriptions.
        SkuDetailsParams queryParams = SkuDetailsParams.newBuilder().setType("inapp").setSkusList(arrayList2).build();
        billingClient.querySkuDetailsAsync(queryParams, new SkuDetailsCallback(this));
    }

    @Override
    public void onAction() {
        switch (this.kind) {
            case 0:
                SettingClickListener settingClickListener = (SettingClickListener) this.target;
                // 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION, so the switch to ScreenMirror has no
                // transition before the settings screen closes.
                settingClickListener.setting.startActivity(new Intent(settingClickListener.setting, ScreenMirror.class).addFlags(65536));
                settingClickListener.setting.finish();
                return;
            case 1:
                SplashActivity splashActivity = (SplashActivity) this.target;
                // A true flag goes to FeaturesActivity; otherwise LanguageActivity opens with the
                // extra screen set to "splash".
                if (splashActivity.preferences.getBoolean("isFirst")) {
                    splashActivity.startActivity(new Intent(splashActivity, FeaturesActivity.class));
                } else {
                    splashActivity.startActivity(new Intent(splashActivity, LanguageActivity.class).putExtra("screen", "splash"));
                }
                // Called right after startActivity so the slide animation applies to this switch.
                splashActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                splashActivity.finish();
                return;
            case 2:
                ThemeDetails themeDetails = (ThemeDetails) this.target;
                themeDetails.startActivity(new Intent(themeDetails, ThemeActivity.class));
                themeDetails.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                themeDetails.finish();
                return;
            default:
                SearchSmartTV searchSmartTV = (SearchSmartTV) this.target;
                // Without a completed connection no activity is started, yet the screen still
                // finishes below.
                if (searchSmartTV.prefs.getBoolean("Connection_Done")) {
                    searchSmartTV.startActivity(new Intent(searchSmartTV, FeaturesActivity.class));
                }
                searchSmartTV.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                searchSmartTV.finish();
                return;
        }
    }
}
