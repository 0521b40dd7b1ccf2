/*
 * Looks up product details for the first SKU in skus and reports them through a SkuDetailsListener
 * or a BillingListener. run() builds a one-element SKU list and an inline y callback. It then
 * either reports a result straight to that callback or starts a request through clientImpl.e that
 * is handed the same callback. Unlike QueryPurchasesTask, it does not wait for the answer.
 */
package app.billing;

import android.text.TextUtils;

import com.marathi.calendars.R;

import d.a.a.a.l;
import d.a.a.a.t;
import d.a.a.a.u;
import d.a.a.a.x;
import d.a.a.a.y;

import java.util.ArrayList;
import java.util.List;

public class QuerySkuDetailsTask implements Runnable
{
    public final BillingManager        billingClient;
    public final ArrayList             skus;
    public final String                skuType;
    public final SkuDetailsListener    listener;
    public final BillingListener       errorCallback;

    public QuerySkuDetailsTask( BillingManager billingClient , ArrayList skus , String skuType , SkuDetailsListener listener , BillingListener errorCallback)
    {
        this.billingClient  = billingClient;
        this.skus           = skus;
        this.skuType        = skuType;
        this.listener       = listener;
        this.errorCallback  = errorCallback;
    }

    @Override
    public void run()
    {
        ArrayList< String > oneInAppProductList = new ArrayList<>();
        // Only the first element of skus is queried, and it must be a String. An empty skus throws
        // IndexOutOfBoundsException before any request is made.
        oneInAppProductList.add(( String ) skus.get( 0 ));
        List< String > mySkusList = new ArrayList<>(oneInAppProductList);

        String str = this.skuType;
        d.a.a.a.d_2 client = this.billingClient.billingClient;
        y detailsResponseListener = new y()  {
            public void a( t billingResult , List< x > list ) {
                // A result with a non-zero a returns before the list is read. Only a 0 result with
                // at least one entry reaches querySkuDetailsSuccess; for example, a 0 result with
                // an empty list goes to querySkuDetailsEmpty.
                if (billingResult.a != 0 || list.size() <= 0) {
                    if(billingResult.a == 3)
                        errorCallback.BillingError(skuType, billingClient.context.getString(R.string.billingUnavailable));
                    else
                        listener.querySkuDetailsEmpty(billingResult);
                    return;
                }
                listener.querySkuDetailsSuccess(billingResult, list);
            }
    };
        // The two early checks call the callback synchronously on the run() thread with a null
        // list: u.m when clientImpl.a() is false, u.f when the type is empty.
        l clientImpl = (l) client;
        if ( !clientImpl.a() ) {
            detailsResponseListener.a(u.m, null);
        }
        else if (TextUtils.isEmpty(str)) {
            d.a.a.b.a_2.h("BillingClient", "Please fix the input params. SKU type can't be empty.");
            detailsResponseListener.a(u.f, null);
        }
        else {
            // When no request could be started, report the client's current result
            if (clientImpl.e(new d.a.a.a.f_2(clientImpl, str, mySkusList, detailsResponseListener), 30000L, new d.a.a.a.g_2(detailsResponseListener)) == null) {
                detailsResponseListener.a(clientImpl.f(), null);
            }
        }
    }
}
