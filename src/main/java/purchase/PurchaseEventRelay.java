/*
 * Receives the billing client's purchase updates and only logs the response code. The purchase
 * list is never read, so nothing is granted or acknowledged here.
 */
package purchase;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Purchase updates of the client the app starts with (AdController). That client only restores
 * premium and never launches a purchase, so an update is only logged; the premium screen's own
 * client has PurchaseUpdateListener.
 */
public final class PurchaseEventRelay implements PurchasesUpdatedListener {
    // Every caller passes 24; it only names the listener's kind.
    public final int kind;

    public PurchaseEventRelay(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // The purchase list may be null on a failed update; that does not matter here because only
        // the result code is read.
        Log.d("BillingClient", "Purchases updated: " + billingResult.getResponseCode());
    }
}
