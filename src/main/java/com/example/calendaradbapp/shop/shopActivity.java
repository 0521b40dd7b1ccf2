/*
 * Shows the shop screen and lets the user start the remove-ads purchase check. Tapping the
 * remove-ads row while online shows a progress dialog and passes a QueryPurchasesTask to
 * billingClient.billingClient.b, with this activity as both its PurchaseListener and its
 * BillingListener. onQueryPurchases then either reports that ad removal is already owned or opens
 * an AdFreeDialog. BillingError reports failures after a one-second delay. Both callbacks share
 * the one progressDialog and dismiss it only if it is showing.
 */
package com.example.calendaradbapp.shop;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.util.AppUtils;

import com.example.calendaradbapp.components.BaseActivity;
import com.example.calendaradbapp.inAppADs.adFree.AdFreeDialog;
import com.marathi.calendars.R;

import app.billing.BillingListener;
import app.billing.BillingManager;
import app.billing.PurchaseListener;
import app.billing.PurchasesListener;
import app.billing.QueryPurchasesTask;

import d.a.a.a.v;

import java.util.List;

public class shopActivity extends BaseActivity implements View.OnClickListener, PurchasesListener, PurchaseListener, BillingListener
{
    public LinearLayout removeAdsLayout;
    /**
     * Created in onCreate. onClick reads its inner billingClient field, so it relies on onCreate
     * having run.
     */
    public BillingManager billingClient;
    public AdFreeDialog adFreeDialog;
    public ProgressDialog progressDialog;
    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_shop );
        removeAdsLayout = findViewById( R.id.ly_remove_add );
        removeAdsLayout.setOnClickListener(this);
        findViewById( R.id.iv_cancle ).setOnClickListener (this);
        billingClient = new BillingManager( this );
        // Not cancelable, so the dialog stays up until onQueryPurchases or BillingError dismisses
        // it.
        progressDialog    = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
    }

    @Override
    public void attachBaseContext( Context newBase) {
        // applySavedLanguage runs on newBase before super attaches it, so whatever it changes on
        // that context is in place before the activity uses it.
        AppUtils.applySavedLanguage(newBase);
        super.attachBaseContext(newBase);
    }

    @Override
    public void onQueryPurchases( String SkuType , v.a_2 purchases ) {
        // Only the inapp type is checked for ownership; any other type just dismisses the progress
        // dialog below. For example, if the second purchase's a() equals key_ads_remove, the loop
        // stops there and ad_succees is shown.
        if ( SkuType.equals( "inapp" ) ) {
            final String removeKey = getString(R.string.key_ads_remove);
            boolean alreadyBuy    = false;
            // A null or empty purchase list counts as not owned and leads to a new AdFreeDialog.
            List< v > alreadyPurchasedItems = purchases.a;
            if ( alreadyPurchasedItems != null && alreadyPurchasedItems.size() > 0 ) {
                for ( v purchase: alreadyPurchasedItems ) {
                    if ( purchase.a().equals( removeKey ) ) {
                        alreadyBuy        = true;
                        break;
                    }
                }
            }
            if(alreadyBuy) {
                Toast.makeText( getApplicationContext(), getString( R.string.ad_succees ), Toast.LENGTH_SHORT ).show();
            }
            else {
                // A new AdFreeDialog is built for each query that finds no matching purchase; this
                // activity is both its acknowledge callback and its dialog target.
                adFreeDialog = new AdFreeDialog( this );
                adFreeDialog.setAcknowledgeCallback( this );
                adFreeDialog.setAdFreeDialog( this );
                adFreeDialog.show();
            }
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }


    @Override
    public void onBillingServiceDisconnected( String skuType)
    {
    }

    @Override
    public void onClick( View view )
    {
        if(view.getId() == R.id.ly_remove_add ) {
            // The network check comes before the dialog, so an offline tap only shows the no_net
            // toast and starts no query.
            if(AppUtils.isNetworkAvailable(shopActivity.this)) {
                if (!progressDialog.isShowing())
                    progressDialog.show();
                //inapp
                billingClient.billingClient.b( new QueryPurchasesTask( billingClient, "inapp", this, this ) );
            }else{
                Toast.makeText(getApplicationContext(), getString(R.string.no_net), Toast.LENGTH_SHORT).show();
            }
        }
       else if(view.getId() == R.id.iv_cancle ) {
            finish();
        }
    }
    @Override
    public void BillingError( final String skuType , final String message )
    {
        // Handler() with no argument binds to the calling thread's Looper, so BillingError must be
        // called on a thread that has one. The runnable then dismisses the dialog and shows the
        // message 1000 ms later on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText( getApplicationContext() , message , Toast.LENGTH_SHORT ).show();
            }
        }, 1000);

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Clearing the field drops this activity's reference to the last AdFreeDialog once the
        // activity is destroyed.
        adFreeDialog = null;
    }
}
