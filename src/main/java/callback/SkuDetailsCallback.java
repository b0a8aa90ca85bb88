/*
 * Forwards the result and list of a product-details query to TaskDispatcher.a, through a new
 * dispatcher of the same kind whose target is the PurchaseDispatcher's service.
 */
package callback;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import app.billing.flow.TaskDispatcher;
import click.PurchaseDispatcher;

/**
 * Hands the premium product's details to the purchase step. That step reads the billing listener
 * itself, so it runs on a dispatcher whose target is the listener the query's dispatcher carried.
 */
public final class SkuDetailsCallback implements SkuDetailsResponseListener {
    public final TaskDispatcher dispatcher;

    public SkuDetailsCallback(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // Copies the list into a mutable ArrayList; a null list stays null rather than becoming
        // empty.
        ArrayList details = skuDetailsList == null ? null : new ArrayList(skuDetailsList);
        // dispatcher.target must be a PurchaseDispatcher, or this cast throws ClassCastException.
        new TaskDispatcher(((PurchaseDispatcher) dispatcher.target).target, dispatcher.kind).a(billingResult, details);
    }
}
