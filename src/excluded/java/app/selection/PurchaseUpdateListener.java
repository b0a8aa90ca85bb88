// Cut, unchanged, from src/main/java/app/selection/PurchaseUpdateListener.java: Play Billing
// internals the decompiler had inlined (the app now calls the billing API). Not compiled.

// ---- imports used only by the consume code below
import tasks.DeferredAction;


// ---- imports
import billing.BillingConnection;
import billing.ClientTask;
import billing.FailureEvents;

// ---- imports
import billing.ResultCodes;


// ---- import
import com.google.android.gms.internal.play_billing.t_2;

// ---- import

import org.json.JSONObject;

// ---- import
import params.TokenRequest;

// ---- onPurchasesUpdated(): Purchase.getPurchaseToken() and ConsumeParams.Builder.build() inlined
                JSONObject jsonObject = purchase.c;
                String token;
                /**
                 * The token comes from the token key, or else from purchaseToken. org.json's
                 * optString gives an empty string for a missing key, and the isEmpty check below
                 * reports an empty token.
                 */
                String optString = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
                if (optString == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                token = optString;
                /**
                 * The token is carried to the consume call in a new TokenRequest.
                 */
                TokenRequest consumeParams = new TokenRequest();
                consumeParams.token = token;
                TokenRequest tokenRequest = consumeParams;

// ---- onPurchasesUpdated(): BillingClient.consumeAsync(params, listener) inlined (the purchase is now acknowledged instead)
                if (!billingClient.isReady()) {
                    // Not ready: the failure is reported and nothing is submitted. The later
                    // checks run in order (token, feature support, then submission), and each
                    // failure reports once through FailureEvents.build.
                    billingClient.report(FailureEvents.build(2, 3, ResultCodes.NOT_READY));
                } else if (TextUtils.isEmpty(tokenRequest.token)) {
                    t_2.e("BillingClient", "Please provide a valid purchase token.");
                    billingClient.report(FailureEvents.build(26, 3, ResultCodes.EMPTY_TOKEN));
                } else if (!billingClient.featureSupported) {
                    billingClient.report(FailureEvents.build(27, 3, ResultCodes.UNSUPPORTED));
                } else if (billingClient.submit(new ClientTask(billingClient, tokenRequest, consumeCallback, 2), 30000L, new DeferredAction(billingClient, consumeCallback, 9), billingClient.getCallbackHandler()) == null) {
                    // Reached when submit returns null, after being given 30000L, a DeferredAction
                    // on the same callback and the client's callback handler; it reports 25 with
                    // the current connection result.
                    billingClient.report(FailureEvents.build(25, 3, billingClient.getConnectionResult()));
                }
