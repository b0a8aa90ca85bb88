/*
 * Listens for the billing connection that the client in subscriber opens. Once setup finishes, a
 * non-OK result is logged and nothing else runs. Kind 17 then asks for the owned in-app purchases
 * and hands them to TaskDispatcher.handlePurchases. Every other kind posts a PurchaseDispatcher to
 * the screen's UI thread.
 */
package app.events;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

import app.billing.EventSubscriber;
import app.remote.click.TaskDispatcher;
import click.PurchaseDispatcher;

/**
 * Listens for the billing connection. Kind 17 (the app's start) restores premium from the
 * purchases the account owns; kind 18 (the premium screen's Upgrade) goes on to buy product key
 * from the screen held in payload.
 */
public final class ClxEventService implements BillingClientStateListener {
    public final EventSubscriber subscriber;
    /**
     * With the Activity constructor this is the screen itself.
     */
    public final Context context;
    public final String key;
    /**
     * The first constructor leaves this null, so it suits only kind 17; any other kind would reach
     * runOnUiThread through a null payload.
     */
    public final Object payload;
    public final int kind;

    // The last argument is always 0 and is not needed.
    public ClxEventService(EventSubscriber subscriber, Context context, String key, int kind, int unused) {
        this.subscriber = subscriber;
        this.context = context;
        this.key = key;
        this.payload = null;
        this.kind = kind;
    }

    public ClxEventService(EventSubscriber subscriber, String key, Activity payload, int kind, int unused) {
        this.subscriber = subscriber;
        this.context = payload;
        this.key = key;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.d("BillingClient", "Billing setup failed: " + billingResult.getDebugMessage());
            return;
        }
        switch (kind) {
            case 17:
                // The client is read from subscriber at this moment, so it has to be stored there
                // by the time setup finishes.
                subscriber.billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                        new TaskDispatcher(this, 17)::handlePurchases);
                return;
            default:
                // The purchase flow needs the screen's thread.
                ((Activity) payload).runOnUiThread(new PurchaseDispatcher(this));
                return;
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d("BillingClient", "Billing service disconnected");
    }
}
