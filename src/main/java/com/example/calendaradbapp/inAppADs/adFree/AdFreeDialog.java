/*
 * Shows a bottom sheet offering two ways to remove ads: buying the single in-app SKU "ads.remove",
 * or opening AdFreeWithDownloadsActivity. The host calls setAdFreeDialog first, which stores the
 * activity, creates the BillingManager and inflates the two buttons. A buy click registers this
 * dialog as the manager's callbacks and runs a QuerySkuDetailsTask. querySkuDetailsSuccess then
 * passes the first returned SKU to showBillingDialog, which checks the client, builds the
 * buy-intent request and starts ProxyBillingActivity. onSuceessPurchase acknowledges the first
 * purchase and hands the outcome to a PurchaseUpdateListener built with the PurchasesListener from
 * setAcknowledgeCallback.
 */
package com.example.calendaradbapp.inAppADs.adFree;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.util.AppUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.marathi.calendars.R;

import d.a.a.a.d_2;
import d.a.a.a.j_2;
import d.a.a.a.k;
import d.a.a.a.l;
import d.a.a.a.m;
import d.a.a.a.n;
import d.a.a.a.o;
import d.a.a.a.t;
import d.a.a.a.u;
import d.a.a.a.v;
import d.a.a.a.x;
import app.billing.BillingCallbacks;
import app.billing.BillingConnectionListener;
import app.billing.BillingListener;
import app.billing.BillingManager;
import app.billing.PurchaseUpdateListener;
import app.billing.PurchasesListener;
import app.billing.QuerySkuDetailsTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class AdFreeDialog extends BottomSheetDialog
    implements View.OnClickListener, BillingCallbacks, BillingListener {
  /**
   * Set only by setAdFreeDialog and used by the click, network-check, toast and launch paths, so
   * that method must run before the dialog is shown.
   */
  public Activity activity;
  public BillingManager billingManager;
  /**
   * Supplied through setAcknowledgeCallback and passed to the PurchaseUpdateListener in
   * onSuceessPurchase; nothing else in this class sets it.
   */
  public PurchasesListener listner;

  public AdFreeDialog(Context context) {
    super(context);
  }

  private void close() {
    dismiss();
  }

  @Override
  public void querySkuDetailsSuccess(t br, List<x> skuDetailsList) {
    // Acts only when br.a is 0 and at least one SKU came back, and uses element 0 because
    // openPurchaseWidget asks for exactly one product id; any other result does nothing.
    if (br.a == 0 && skuDetailsList != null && skuDetailsList.size() > 0) {
      Log.e("sku", "" + skuDetailsList.size());
      showBillingDialog(skuDetailsList.get(0));
    }
  }

  @Override
  public void querySkuDetailsEmpty(t billingResult) {}

  private void setContent() {
    // Inflated with a null parent; both buttons route to onClick, which tells them apart by view
    // id.
    View contentView = getLayoutInflater().inflate(R.layout.ads_bottom_dialog_layout, null);
    contentView.findViewById(R.id.bt_buy).setOnClickListener(this);
    contentView.findViewById(R.id.bt_download).setOnClickListener(this);
    setContentView(contentView);
  }

  /**
   * Calling this again replaces the BillingManager and re-inflates the content.
   */
  public void setAdFreeDialog(Activity activity) {
    this.activity = activity;
    billingManager = new BillingManager(this.activity);
    setContent();
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.bt_buy) {
      // The query starts before dismiss(); its callbacks still arrive because openPurchaseWidget
      // registers this object on the billing manager.
      openPurchaseWidget();
      close();
    } else if (v.getId() == R.id.bt_download) {
      // Dismisses first, then either starts the downloads offer with request code 1111, where a
      // redeem sets RESULT_OK, or shows the no-network toast.
      close();
      if (AppUtils.isNetworkAvailable(this.activity))
        activity.startActivityForResult(
            new Intent(activity, AdFreeWithDownloadsActivity.class), 1111);
      else Toast.makeText(activity, activity.getString(R.string.no_net), Toast.LENGTH_SHORT).show();
    }
  }

  private void openPurchaseWidget() {
    if (AppUtils.isNetworkAvailable(activity)) {
      ArrayList<String> skuValues = new ArrayList<>();
      // The single product id queried; querySkuDetailsSuccess relies on this when it takes element
      // 0.
      skuValues.add("ads.remove");
      // This dialog is registered as both callbacks and listener, so SKU-details and billing
      // events come back to the overrides here.
      billingManager.billingCallbacks = this;
      billingManager.billingListener = this;
      billingManager.skuType = "inapp";
      QuerySkuDetailsTask queryTask =
          new QuerySkuDetailsTask(billingManager, skuValues, "inapp", this, this);
      d_2 billingClient = billingManager.billingClient;
      // query right away when connected, otherwise connect first and query afterwards
      if (billingClient != null && billingClient.a()) {
        queryTask.run();
      } else {
        billingManager.billingClient.b(new BillingConnectionListener(billingManager, queryTask));
      }
    } else Toast.makeText(activity, activity.getResources().getString(R.string.no_net_des), Toast.LENGTH_SHORT)
        .show();
  }

  private void showBillingDialog(x skuDetails) {
    if (AppUtils.isNetworkAvailable(activity)) {
      if (skuDetails != null) {
        billingManager.billingCallbacks = this;
        // Only the SKU is filled in: b, c, d and g stay null, e false and f zero, so the
        // replacement and extra-param branches never fire from this caller, and only a rewardToken
        // in the SKU JSON can trip the extra-params check.
        d.a.a.a.s flowParams = new d.a.a.a.s();
        flowParams.a = skuDetails;
        flowParams.b = null;
        flowParams.c = null;
        flowParams.d = null;
        flowParams.e = false;
        flowParams.f = 0;
        flowParams.g = null;
        l billingClient = (l) billingManager.billingClient;
        t failure;
        // Every break launch skips the success return and lands on billingClient.d(failure), so
        // each validation or launch failure is reported once, while success returns without
        // reporting.
        launch:
        {
          if (!billingClient.a()) {
            failure = u.m;
            break launch;
          }
          x selectedSku = flowParams.a;
          // optString returns "" rather than null for a missing key, so the null checks below fail
          // only when selectedSku itself is null.
          String skuType = selectedSku == null ? null : selectedSku.b.optString("type");
          String sku = selectedSku == null ? null : selectedSku.b.optString("productId");
          boolean hasRewardToken = selectedSku != null && selectedSku.b.has("rewardToken");
          if (sku == null) {
            d.a.a.b.a_2.h("BillingClient", "Please fix the input params. SKU can't be null.");
            failure = u.j;
            break launch;
          }
          if (skuType == null) {
            d.a.a.b.a_2.h("BillingClient", "Please fix the input params. SkuType can't be null.");
            failure = u.k;
            break launch;
          }
          // The checks run in a fixed order (SKU, type, subscription support, replacement support,
          // extra params), and the first one that fails decides which u constant is reported.
          if (skuType.equals("subs") && !billingClient.j) {
            d.a.a.b.a_2.h("BillingClient", "Current client doesn't support subscriptions.");
            failure = u.o;
            break launch;
          }
          boolean replacesSku = flowParams.b != null;
          if (replacesSku && !billingClient.k) {
            d.a.a.b.a_2.h("BillingClient", "Current client doesn't support subscriptions update.");
            failure = u.p;
            break launch;
          }
          boolean hasExtraParams =
              flowParams.e || flowParams.d != null || flowParams.g != null || flowParams.f != 0;
          if ((hasExtraParams && !billingClient.l_3) || (hasRewardToken && !billingClient.l_3)) {
            d.a.a.b.a_2.h(
                "BillingClient", "Current client doesn't support extra params for buy intent.");
            failure = u.g;
            break launch;
          }
          d.a.a.b.a_2.g(
              "BillingClient", "Constructing buy intent for " + sku + ", item type: " + skuType);
          Callable callable;
          // With billingClient.l_3 set, the request goes through m with an extras Bundle;
          // otherwise n or o is used depending on whether a SKU is replaced.
          if (billingClient.l_3) {
            Bundle extraParams = new Bundle();
            extraParams.putString("playBillingLibraryVersion", billingClient.b);
            if (flowParams.f != 0) {
              extraParams.putInt("prorationMode", flowParams.f);
            }
            if (!TextUtils.isEmpty(flowParams.d)) {
              extraParams.putString("accountId", flowParams.d);
            }
            if (flowParams.e) {
              extraParams.putBoolean("vr", true);
            }
            if (!TextUtils.isEmpty(flowParams.b)) {
              extraParams.putStringArrayList(
                  "skusToReplace", new ArrayList<>(Arrays.asList(new String[] {flowParams.b})));
            }
            if (!TextUtils.isEmpty(flowParams.c)) {
              extraParams.putString("oldSkuPurchaseToken", flowParams.c);
            }
            if (!TextUtils.isEmpty(flowParams.g)) {
              extraParams.putString("developerId", flowParams.g);
            }
            if (billingClient.n && billingClient.p) {
              extraParams.putBoolean("enablePendingPurchases", true);
            }
            // selectedSku is known to be non-null here, because a null one leaves the block at the
            // sku == null check.
            if (!selectedSku.b.optString("skuDetailsToken").isEmpty()) {
              extraParams.putString("skuDetailsToken", selectedSku.b.optString("skuDetailsToken"));
            }
            if (hasRewardToken) {
              extraParams.putString("rewardToken", selectedSku.b.optString("rewardToken"));
              if (billingClient.f != 0) {
                extraParams.putInt("childDirected", billingClient.f);
              }
              if (billingClient.g != 0) {
                extraParams.putInt("underAgeOfConsent", billingClient.g);
              }
            }
            // The level passed to m is 9 when billingClient.n is set, otherwise 7 if flowParams.e
            // is set, otherwise 6; because e is always false here, the result is 9 or 6.
            int apiVersion = billingClient.n ? 9 : flowParams.e ? 7 : 6;
            callable = new m(billingClient, apiVersion, sku, skuType, extraParams);
          } else {
            callable =
                replacesSku
                    ? new n(billingClient, flowParams, sku)
                    : new o(billingClient, sku, skuType);
          }
          // The callable is submitted with 5000L, and the code then waits up to 5000 ms on the
          // Future; a timeout or cancellation reports u.n, and any other exception reports u.m.
          Future future = billingClient.e(callable, 5000L, null);
          try {
            Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
            int responseCode = d.a.a.b.a_2.f(buyIntentBundle, "BillingClient");
            String debugMessage = d.a.a.b.a_2.e(buyIntentBundle, "BillingClient");
            // A non-zero code is wrapped, together with the bundle's debug message, in a result
            // built from t.a() and reported through d; the method then returns without reaching
            // the shared failure path.
            if (responseCode != 0) {
              d.a.a.b.a_2.h(
                  "BillingClient", "Unable to buy item, Error response code: " + responseCode);
              t.b_2 resultBuilder = t.a();
              resultBuilder.a = responseCode;
              resultBuilder.b = debugMessage;
              billingClient.d(resultBuilder.a());
              return;
            }
            // The client's r field and the bundle's BUY_INTENT PendingIntent go to
            // ProxyBillingActivity; startActivity is used, so nothing returns to the host through
            // onActivityResult.
            Intent intent = new Intent(activity, ProxyBillingActivity.class);
            intent.putExtra("result_receiver", billingClient.r);
            intent.putExtra(
                "BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
            activity.startActivity(intent);
          } catch (TimeoutException | CancellationException e) {
            d.a.a.b.a_2.h(
                "BillingClient",
                "Time out while launching billing flow: ; for sku: " + sku + "; try to reconnect");
            failure = u.n;
            break launch;
          } catch (Exception e) {
            d.a.a.b.a_2.h(
                "BillingClient",
                "Exception while launching billing flow: ; for sku: " + sku + "; try to reconnect");
            failure = u.m;
            break launch;
          }
          t okResult = u.l;
          return;
        }
        billingClient.d(failure);
      }
    } else Toast.makeText(activity, activity.getResources().getString(R.string.no_net_des), Toast.LENGTH_SHORT)
        .show();
  }

  @Override
  @SuppressLint("SwitchIntDef")
  public void onSuceessPurchase(t billingResult, List<v> purchaseList) {
    // Only the first purchase is acknowledged; its token comes from the JSON in c, preferring
    // "token" and falling back to "purchaseToken".
    v purchase = purchaseList.get(0);
    JSONObject purchaseJson = purchase.c;
    String purchaseToken =
        purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
    d.a.a.a.a_2 acknowledgeParams = new d.a.a.a.a_2(null);
    acknowledgeParams.a = null;
    acknowledgeParams.b = purchaseToken;
    PurchaseUpdateListener responseListener =
        new PurchaseUpdateListener(billingManager, listner, purchase);
    l billingClient = (l) billingManager.billingClient;
    t result;
    // The result is u.m when a() is false, u.h for an empty token (optString yields "" when both
    // keys are missing), u.b when n is false; otherwise the j_2 work is submitted.
    if (!billingClient.a()) {
      result = u.m;
    } else if (TextUtils.isEmpty(acknowledgeParams.b)) {
      d.a.a.b.a_2.h("BillingClient", "Please provide a valid purchase token.");
      result = u.h;
    } else if (!billingClient.n) {
      result = u.b;
    } else {
      // A non-null return from e makes the method return without calling responseListener here; a
      // null return falls through and reports billingClient.f().
      if (billingClient.e(
              new j_2(billingClient, acknowledgeParams, responseListener),
              30000L,
              new k(responseListener))
          != null) {
        return;
      }
      result = billingClient.f();
    }
    // Each path that does not return early gives its result to the same PurchaseUpdateListener.
    responseListener.a(result);
  }

  /**
   * This override and onBillingServiceDisconnected are empty, so billing errors and disconnects
   * produce no feedback from this dialog.
   */
  @Override
  public void BillingError(String action, String item) {}

  @Override
  public void onBillingServiceDisconnected(String msg) {}

  /**
   * Needs to be called before a purchase completes, because onSuceessPurchase reads listner when
   * it builds its PurchaseUpdateListener.
   */
  public void setAcknowledgeCallback(PurchasesListener listner) {
    this.listner = listner;
  }
}
