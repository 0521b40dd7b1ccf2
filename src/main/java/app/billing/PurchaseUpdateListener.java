/*
 * Handles the completion callback for a purchase. On success it records ad removal in AdPrefs and
 * shows a toast; otherwise it shows a failure toast. It keeps the listener, which it casts to
 * shopActivity to get a context, and the purchase v, whose a() is compared with "ads.remove".
 */
package app.billing;

import android.app.Activity;
import android.widget.Toast;

import com.example.calendaradbapp.shop.shopActivity;
import com.marathi.calendars.R;

import app.ads.AdPrefs;

import d.a.a.a.b_2;
import d.a.a.a.t;
import d.a.a.a.v;

public class PurchaseUpdateListener implements b_2
{
    public final PurchasesListener listener;
    public final v          purchase;

    public PurchaseUpdateListener( BillingManager billingClient , PurchasesListener listener , v purchase ) {
        this.listener = listener;
        this.purchase = purchase;
    }

    @Override
    public void a( t billingResult ) {
        // The success path runs only when the result is non-null and its a field is 0. A null
        // result or any other a value goes to the failure toast.
        if ( billingResult != null && billingResult.a == 0) {
            // The listener passed in must be a shopActivity, or this cast throws
            // ClassCastException.
            Activity activity = (shopActivity) this.listener;
            // On the success path, a purchase whose a() is not "ads.remove" changes nothing and
            // shows no toast.
            if ( this.purchase.a().equals( "ads.remove" ) ) {
                AdPrefs.getInstance( activity ).setPurchaseStatus( "buy" );
                AdPrefs.getInstance( activity ).setAdFree( Boolean.TRUE );
                AdPrefs.getInstance( activity ).setShowAds( Boolean.FALSE );
                Toast.makeText( activity.getApplicationContext(),
                        activity.getApplicationContext().getString( R.string.purchase_success ), Toast.LENGTH_LONG ).show();
            }
        }
        else {
            Toast.makeText( ((shopActivity)this.listener).getApplicationContext(), "Purchase Failed", Toast.LENGTH_LONG).show();
        }
    }
}
