package app.billing;

import d.a.a.a.t;
import d.a.a.a.x;

import java.util.List;

/**
 * Result of a SKU details query.
 */
public interface SkuDetailsListener {
    void querySkuDetailsSuccess(t billingResult, List<x> skuDetailsList);

    void querySkuDetailsEmpty(t billingResult);
}
