package app.billing;

/**
 * Marks the screen that acknowledged purchases report to (shopActivity).
 */
public interface PurchasesListener {
}
