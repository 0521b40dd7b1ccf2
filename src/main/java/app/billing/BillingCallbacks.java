package app.billing;

import d.a.a.a.t;
import d.a.a.a.v;

import java.util.List;

/**
 * Purchase flow callbacks. It extends SkuDetailsListener because the flow starts with a details
 * query answered to the same object (AdFreeDialog).
 */
public interface BillingCallbacks extends SkuDetailsListener {
    void onSuceessPurchase(t billingResult, List<v> purchases);
}
