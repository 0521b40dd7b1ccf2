/*
 * Runs after a billing connection attempt and queries the client's purchases for one SKU type. The
 * results go to a PurchaseListener. When a(t) gets a result whose a is 0, it builds a v.a_2,
 * either straight away or by waiting on an asynchronous query, and passes it with the SKU type to
 * onQueryPurchases. A result of 3 goes to the BillingListener with the billingUnavailable string;
 * null and all other results are ignored.
 */
package app.billing;

import android.text.TextUtils;

import com.marathi.calendars.R;

import d.a.a.a.l;
import d.a.a.a.p;
import d.a.a.a.r;
import d.a.a.a.t;
import d.a.a.a.u;
import d.a.a.a.v;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class QueryPurchasesTask implements r
{
    public final BillingManager    billingClient;
    public final String            skuType;
    public final PurchaseListener  listener;
    public final BillingListener   errorCallback;

    public QueryPurchasesTask( BillingManager billingClient , String skuType, PurchaseListener listener , BillingListener errorCallback) {
        this.billingClient = billingClient;
        this.skuType = skuType;
        this.listener = listener;
        this.errorCallback = errorCallback;
    }

    @Override
    public void b() {
    }

    @Override
    public void a( t billingResult ) {
        if ( billingResult != null ) {

            if (billingResult.a == 0) {
                String skuType = this.skuType;
                d.a.a.a.d_2 client = this.billingClient.billingClient;
                v.a_2 purchasesResult;
                v.a_2 queriedResult;
                l clientImpl = (l) client;
                // When clientImpl.a() is false, no query is started and u.m is reported.
                if ( !clientImpl.a() ) {
                    purchasesResult = new v.a_2(u.m, null);
                }
                else if (TextUtils.isEmpty(skuType)) {
                    d.a.a.b.a_2.h("BillingClient", "Please provide a valid SKU type.");
                    purchasesResult = new v.a_2(u.f, null);
                }
                else {
                    // Wait at most 5 seconds for the purchases of this SKU type
                    Future future = clientImpl.e(new p(clientImpl, skuType), 5000L, null);
                    try {
                        // get blocks the calling thread for up to 5000 ms. A timeout or
                        // cancellation maps to u.n, and any other exception maps to u.i, so this
                        // branch always ends with a result object.
                        queriedResult = (v.a_2) future.get(5000L, TimeUnit.MILLISECONDS);
                    }
                    catch (TimeoutException|CancellationException e) {
                        queriedResult = new v.a_2(u.n, null);
                    }catch(Exception e2){
                        queriedResult = new v.a_2(u.i, null);
                    }
                    purchasesResult = queriedResult;
                }
                // Every path of the 0 branch reaches this call. The field and the local copy hold
                // the same SKU type.
                this.listener.onQueryPurchases(this.skuType, purchasesResult);
            }
            else if ( billingResult.a == 3 ) {
                this.errorCallback.BillingError( this.skuType , this.billingClient.context.getString( R.string.billingUnavailable ) );
            }
        }
    }
}
