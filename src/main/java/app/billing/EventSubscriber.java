/*
 * Holds billing state for one process in the static instance field. The connect and purchase steps
 * put the client, the chosen product's details and its id here, and the later steps read them
 * back. skuDetails and prefs are typed Object, so readers must cast them.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;

/**
 * The app's hold on billing, one per process (instance): the client last connected, and what the
 * premium purchase picked (the product's details and id) for the steps that follow.
 */
public final class EventSubscriber {
    public static EventSubscriber instance;

    // Every caller passes 24; it only names the holder's kind.
    public final int kind;
    public BillingClient billingClient;
    public Object skuDetails;
    public String productId;
    public Object prefs;

    public EventSubscriber(int kind) {
        this.kind = kind;
    }
}
