/*
 * Receives the store's answer to a purchase acknowledgement and only logs its response code;
 * nothing else reacts to it.
 */
package consume;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import app.selection.PurchaseUpdateListener;

/**
 * Told whether the store took the premium purchase's acknowledgement (unacknowledged purchases are
 * refunded by the store). The premium flag does not wait for it.
 */
public final class ConsumeCallback implements AcknowledgePurchaseResponseListener {
    public final PurchaseUpdateListener listener;

    public ConsumeCallback(PurchaseUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // The code is logged whether it reports success or failure, and a failed acknowledgement
        // is not retried here.
        Log.d("BillingClient", "Purchase acknowledged: " + billingResult.getResponseCode());
    }
}
