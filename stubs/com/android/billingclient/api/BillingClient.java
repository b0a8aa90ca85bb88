// Stand-in for Google Play Billing (billing 7.x API, SkuDetails flavour): a client that answers
// "unpaid". It connects at once, knows every product it is asked about, owns no purchase, and a
// purchase flow ends with the user cancelling, unless a test called approveNextPurchase() first.
// Every answer arrives on the main thread, as the real library delivers them.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    // What a test has to do with the stand-in: the next purchase flow succeeds, once.
    private static boolean approveNext;
    private static int purchaseCount;
    // The purchases the Play account owns, shared by every client of the process.
    private static final List<Purchase> owned = new ArrayList<>();
    // Every product a purchase flow was launched for, for tests and the launcher to see.
    public static final List<String> launchedProducts = new ArrayList<>();

    public static void approveNextPurchase() {
        approveNext = true;
    }

    // Forgets purchases and approvals, so one test does not see the next one's account.
    public static void reset() {
        approveNext = false;
        owned.clear();
        launchedProducts.clear();
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The params are ignored and nothing checks that this was called, whereas the 7.x
         * library's build() throws when pending purchases are not enabled.
         */
        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Always succeeds and never calls onBillingServiceDisconnected, unlike a real connection,
     * which can be lost.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        if (!ready) {
            main.post(() -> detailsListener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        // Every id asked for gets details. The real library returns only products set up in the
        // Play Console.
        for (String sku : params.getSkusList()) {
            details.add(SkuDetails.of(sku, params.getSkuType()));
        }
        main.post(() -> detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    // The purchase screen "opens"; the user pays only when a test approved it, else cancels.
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        SkuDetails sku = params.getSkuDetails();
        launchedProducts.add(sku.getSku());
        if (approveNext) {
            approveNext = false;
            purchaseCount++;
            Purchase purchase = Purchase.of(activity.getPackageName(), sku.getSku(), "stand-in-token-" + purchaseCount);
            owned.add(purchase);
            List<Purchase> bought = new ArrayList<>();
            bought.add(purchase);
            main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), bought));
        } else {
            main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        if (!ready) {
            main.post(() -> purchasesListener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        // The params are ignored, so every owned purchase is returned whatever the product type.
        // The real library filters by INAPP or SUBS.
        List<Purchase> result = new ArrayList<>(owned);
        main.post(() -> purchasesListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), result));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                purchase.acknowledged = true;
                code = BillingResponseCode.OK;
            }
        }
        BillingResult result = ready ? new BillingResult(code, "") : disconnected();
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(result));
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected");
    }
}
