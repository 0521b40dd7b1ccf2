/*
 * Exercises the ways the app turns ads off and shows them, reading the outcome through AdPrefs.
 * The shop's remove-ads path either opens the buy sheet or reports an owned purchase. The
 * downloads offer counts installed promoted apps and allows a redeem once all three are there. On
 * FestivalActivity, banners and interstitials are checked with ads on and with ad-free set.
 * Main-looper idling and waitUntil polling let posted and background work finish before each
 * assertion.
 */
package com.example.calendaradbapp.shop;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.calendaradbapp.inAppADs.adFree.AdFreeDialog;
import com.example.calendaradbapp.inAppADs.adFree.AdFreeWithDownloadsActivity;
import com.example.calendaradbapp.mainFeatures.festival.FestivalActivity;
import com.marathi.calendars.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ads.AdPrefs;
import d.a.a.a.l;
import server.StandInServer;

import static com.example.calendaradbapp.AppTestSupport.install;
import static com.example.calendaradbapp.AppTestSupport.nextStarted;
import static com.example.calendaradbapp.AppTestSupport.text;
import static com.example.calendaradbapp.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopAndAdsTest {
    /**
     * Every test reads and sets ad state through this one object taken from the application.
     */
    private final AdPrefs adPrefs = AdPrefs.getInstance(RuntimeEnvironment.getApplication());

    @After
    public void forgetPurchases() {
        l.clearPurchases();
    }

    private static shopActivity tapRemoveAds() {
        shopActivity shop = Robolectric.buildActivity(shopActivity.class).setup().get();
        shop.findViewById(R.id.ly_remove_add).performClick();
        // The progress dialog is showing right after the click, and the helper returns only once
        // it has closed, so callers see the screen after the answer.
        assertTrue(shop.progressDialog.isShowing());
        waitUntil(() -> !shop.progressDialog.isShowing());
        return shop;
    }

    @Test
    public void notOwnedLeadsToTheSheetWhoseBuyEndsUnpaid() {
        shopActivity shop = tapRemoveAds();
        AdFreeDialog sheet = shop.adFreeDialog;
        assertTrue(sheet.isShowing());

        sheet.findViewById(R.id.bt_buy).performClick();
        assertFalse(sheet.isShowing());
        // Runs a second of posted main-looper work so the dismissal and the buy flow it starts can
        // proceed.
        shadowOf(shop.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waits for the sheet's billing manager to have a skuType, then idles again so work posted
        // after it has run before the checks.
        waitUntil(() -> sheet.billingManager.skuType != null);
        shadowOf(shop.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(nextStarted(shop));
        // The flow ends with nothing started and ads still on.
        assertFalse(adPrefs.isAdFree());
    }

    @Test
    public void aRecordedPurchaseIsReportedOwnedAndThePurchaseCheckStopsTheBanners() {
        l.recordPurchase("ads.remove");
        tapRemoveAds();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ad_succees), ShadowToast.getTextOfLatestToast());

        FestivalActivity screen = Robolectric.buildActivity(FestivalActivity.class).setup().get();
        // Ad-free is set later than the screen's creation, so the test polls for it.
        waitUntil(adPrefs::isAdFree);
        // Called after the flag flipped, so the screen hides its banners on this refresh.
        screen.refreshOnResume();
        assertEquals(View.GONE, screen.findViewById(R.id.add_view).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.banner_container).getVisibility());
    }

    @Test
    public void downloadsListTheOffersAndRedeemOnceAllAreInstalledTurnsAdsOff() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            install("com.example.promo.recipes");
            AdFreeWithDownloadsActivity offers = Robolectric.buildActivity(AdFreeWithDownloadsActivity.class).setup().get();
            // The loading label hides once the offers are known.
            waitUntil(() -> offers.tv_load.getVisibility() == View.GONE);
            // Only one of the three promoted apps was installed above, so the count reads 1/3.
            assertEquals("1/3", offers.tv_count.getText().toString());
            RecyclerView list = offers.findViewById(R.id.rv_content);
            // Lets the RecyclerView lay out its rows, so the view holders below exist.
            shadowOf(offers.getMainLooper()).idle();
            Button planner = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_install);
            Button recipes = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bt_install);
            assertEquals(offers.getString(R.string.install), planner.getText().toString());
            // An installed offer shows the completed label and is disabled, so it cannot be tapped
            // again.
            assertEquals(offers.getString(R.string.completed), recipes.getText().toString());
            assertFalse(recipes.isEnabled());
            // Redeem stays hidden until every offer is installed.
            assertEquals(View.GONE, offers.bt_redem.getVisibility());
            planner.performClick();
            // Tapping an offer not yet installed opens its store page, named by its package.
            assertEquals("https://play.google.com/store/apps/details?id=com.example.promo.planner", nextStarted(offers).getDataString());

            install("com.example.promo.planner");
            install("com.example.promo.puzzle");
            // A new screen is built after the installs, since the count is taken when the screen
            // loads.
            AdFreeWithDownloadsActivity done = Robolectric.buildActivity(AdFreeWithDownloadsActivity.class).setup().get();
            waitUntil(() -> done.bt_redem.getVisibility() == View.VISIBLE);
            assertEquals("3/3", done.tv_count.getText().toString());
            done.bt_redem.performClick();
            assertTrue(adPrefs.isAdFree());
            // Redeeming sets ad-free and finishes with RESULT_OK for the caller.
            assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            server.stop();
        }
    }

    @Test
    public void bannersAndInterstitialsRunTheirFallbacksToTheEndAndAdFreeScreensShowNone() {
        // Ads start on, whatever an earlier test left in AdPrefs.
        adPrefs.setAdsPurchased(false);
        FestivalActivity screen = Robolectric.buildActivity(FestivalActivity.class).setup().get();
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LinearLayout container = screen.findViewById(R.id.banner_container);
        assertEquals(View.GONE, screen.findViewById(R.id.add_view).getVisibility());
        assertEquals(1, container.getChildCount());
        // After the fallbacks have run, the container keeps one child but is hidden.
        assertEquals(View.GONE, container.getVisibility());

        for (int i = 0; i < 5; i++) {
            screen.findViewById(R.id.festival_btnPrev).performClick();
        }
        // Ten seconds of main-looper time let each interstitial attempt run to its end.
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofSeconds(10));
        int loading = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                loading++;
                assertFalse(dialog.isShowing());
            }
        }
        // Five Prev clicks led to two loading dialogs, each of them closed by the end.
        assertEquals(2, loading);

        adPrefs.setAdFree(true);
        FestivalActivity adFree = Robolectric.buildActivity(FestivalActivity.class).setup().get();
        assertEquals(View.GONE, adFree.findViewById(R.id.add_view).getVisibility());
        assertEquals(View.GONE, adFree.findViewById(R.id.banner_container).getVisibility());
        for (int i = 0; i < 5; i++) {
            adFree.findViewById(R.id.festival_btnPrev).performClick();
        }
        shadowOf(adFree.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Robolectric's shown-dialog list keeps every dialog from the test, so a total that stays
        // at 2 means the ad-free screen showed no new dialog.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
