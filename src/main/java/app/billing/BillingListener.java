package app.billing;

/**
 * Billing failures for a SKU type.
 */
public interface BillingListener {
    void BillingError(String skuType, String message);

    void onBillingServiceDisconnected(String skuType);
}
