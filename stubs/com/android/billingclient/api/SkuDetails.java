// Stand-in for Google Play Billing: a product's store listing, kept as its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.json = new JSONObject(jsonSkuDetails);
    }

    // The listing the stand-in store gives every product it is asked about.
    static SkuDetails of(String sku, String type) {
        try {
            // Every listing gets the product id as its title and the same fixed price, whereas
            // Google Play returns the title and price set for each product.
            return new SkuDetails(new JSONObject().put("productId", sku).put("type", type)
                    .put("title", sku).put("price", "$0.99").toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getPrice() {
        return json.optString("price");
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
