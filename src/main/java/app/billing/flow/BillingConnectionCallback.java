/*
 * Both callbacks only write to the log. Setup logs its response code whether the reconnect worked
 * or failed, and a disconnect logs one line. Neither retries nor uses target or kind.
 */
package app.billing.flow;

import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * Kind 4: the reconnect the start-up restore asks for when the owned purchases could not be read
 * or were none (app.remote.click.TaskDispatcher.handlePurchases). It only brings the connection
 * back; it does not ask again, or a user without purchases would be asked forever.
 */
public final class BillingConnectionCallback implements BillingClientStateListener {
    public final Object target;
    public final int kind;

    public BillingConnectionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // An error code is logged the same way as OK; nothing here acts on it.
        Log.d("BillingClient", "Billing reconnected: " + billingResult.getResponseCode());
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d("BillingClient", "Billing service disconnected");
    }
}
