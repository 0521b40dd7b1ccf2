package app.billing;

import d.a.a.a.v;

/**
 * Result of a purchases query for a SKU type.
 */
public interface PurchaseListener {
    void onQueryPurchases(String skuType, v.a_2 purchases);
}
