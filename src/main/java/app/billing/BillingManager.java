package app.billing;

import android.app.Activity;
import android.content.Context;

import d.a.a.a.d_2;
import d.a.a.a.l;
import d.a.a.a.t;
import d.a.a.a.v;
import d.a.a.a.w;

import java.util.List;

/**
 * Holds the billing client and hands purchase-flow results to the callbacks set by its user.
 */
public class BillingManager implements w {

    public d_2 billingClient;
    public Context context;
    public BillingCallbacks billingCallbacks;
    public BillingListener billingListener;
    public String skuType;

    public BillingManager(Activity activity) {
        this.context = activity;
        this.billingClient = new l(this);
    }

    /** Purchases updated: a success with purchases goes to billingCallbacks, anything else is an error. */
    @Override
    public void a(t result, List<v> purchases) {
        if (result.a == 0 && purchases != null) {
            billingCallbacks.onSuceessPurchase(result, purchases);
        } else {
            billingListener.BillingError(skuType, result.b);
        }
    }
}
