package app.billing;

import d.a.a.a.r;
import d.a.a.a.t;

/**
 * Runs task once the billing client has connected with a result code of 0.
 */
public class BillingConnectionListener implements r {

    public final BillingManager billingManager;
    public final Runnable task;

    public BillingConnectionListener(BillingManager billingManager, Runnable task) {
        this.billingManager = billingManager;
        this.task = task;
    }

    @Override
    public void a(t billingResult) {
        if (billingResult.a == 0) {
            task.run();
        }
    }

    @Override
    public void b() {
    }
}
