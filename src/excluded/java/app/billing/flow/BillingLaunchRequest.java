/*
 * Extends the base billing request with a result code, handing the request code, caller message
 * value and bundle to the superclass.
 */
package app.billing.flow;

import android.os.Bundle;

public final class BillingLaunchRequest extends BillingRequest {
    public final int resultCode;

    public BillingLaunchRequest(int requestCode, int callerMessageWhat, Bundle bundle, int resultCode) {
        super(requestCode, callerMessageWhat, bundle);
        this.resultCode = resultCode;
    }
}
