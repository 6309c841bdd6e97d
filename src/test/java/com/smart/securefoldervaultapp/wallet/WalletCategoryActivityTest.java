/*
 * Tests the wallet's category list: the home card opens it; it shows 15 rows in a fixed order,
 * each starting its own detail screen under its own request code; and rows 3 and 10 carry an ad
 * whose kind follows the remote config key square_ads_homewallet. A row's ads are read by checking
 * which of the AD_VIEWS containers it actually shows. Remote config defaults are emptied after
 * each test so a value does not carry into the next one.
 */
package com.smart.securefoldervaultapp.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.smart.securefoldervaultapp.MainActivity;
import com.smart.securefoldervaultapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/** The wallet's category list: the home card opens it; its rows, ad rows and row taps. */
@RunWith(RobolectricTestRunner.class)
public class WalletCategoryActivityTest {

    /**
     * Every ad container a category row can hold; shownAds reports which of them are shown in a
     * given row.
     */
    private static final int[] AD_VIEWS = {R.id.card_square_fb_native, R.id.native_ad_container, R.id.card_square_admob_native,
            R.id.banner_square_admob, R.id.banner_square_fb, R.id.native_ad_container5, R.id.framcommon5};

    @After
    public void resetConfig() {
        // Empty defaults leave square_ads_homewallet unset for the next test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<String, Object>());
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through creation to resumed, and the one-second idle runs what
        // it posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View row(WalletCategoryActivity wallet, int position) {
        // Scrolling and idling first lays the row out, since findViewHolderForAdapterPosition
        // finds only laid-out rows.
        wallet.recyclerView.scrollToPosition(position);
        idle();
        return wallet.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<Integer> shownAds(View row) {
        List<Integer> shown = new ArrayList<>();
        for (int id : AD_VIEWS) {
            // isShown also requires every ancestor to be visible, so an ad view inside a gone
            // container does not count.
            if (row.findViewById(id).isShown()) {
                shown.add(id);
            }
        }
        return shown;
    }

    @Test
    public void homeCardOpensTheWalletWhoseRowsOpenTheirCategories() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        home.get().findViewById(R.id.layout_securewallet).performClick();
        Intent opened = shadowOf(home.get()).getNextStartedActivity();
        // The home activity is torn down once its intent is captured, so only the wallet is live
        // for the rest of the test.
        home.pause().stop().destroy();
        assertEquals(WalletCategoryActivity.class.getName(), opened.getComponent().getClassName());
        WalletCategoryActivity wallet = start(WalletCategoryActivity.class, opened);
        assertEquals("Secure wallet", wallet.getSupportActionBar().getTitle().toString());

        List<String> labels = Arrays.asList("Bank account", "Credit card", "Passport card", "Business info", "Id card", "Insurance",
                "ATM card", "General purpose", "Licence", "Business card", "Web account", "Email account", "Health and purpose",
                "Social Network", "E-commerce");
        List<Class<?>> screens = Arrays.<Class<?>>asList(ViewBankAccountDetailActivity.class, ViewCreditCardDetailActivity.class,
                ViewPassportDetailActivity.class, ViewBusinessInfoDetailActivity.class, ViewIdCardDetailActivity.class,
                ViewInsuranceDetailActivity.class, ViewAtmDetailActivity.class, ViewGeneralPurposeDetailActivity.class,
                ViewLicenseDetailActivity.class, ViewBusinessCardDetailActivity.class, ViewWebAccountDetailActivity.class,
                ViewEmailAccountDetailActivity.class, ViewHealthAndHygieneDetailActivity.class,
                ViewSocialNetworkDetailActivity.class, ViewEcommerceDetailActivity.class);
        // Request codes line up by index with labels and screens, e.g. row 0 Bank account opens
        // ViewBankAccountDetailActivity under 1013.
        List<Integer> codes = Arrays.asList(1013, 1003, 1006, 1014, 1004, 1007, 1002, 1015, 1005, 1010, 1012, 1008, 1016, 1009, 1011);
        assertEquals(15, wallet.adapter.getItemCount());
        for (int i = 0; i < 15; i++) {
            View row = row(wallet, i);
            assertEquals(labels.get(i), ((TextView) row.findViewById(R.id.txt_category)).getText().toString());
            // only rows 3 and 10 carry an ad: the AdMob banner when square_ads_homewallet is unset
            boolean adRow = i == 3 || i == 10;
            assertEquals(adRow ? Collections.singletonList(R.id.banner_square_admob) : Collections.emptyList(), shownAds(row));
            row.performClick();
            ShadowActivity.IntentForResult next = shadowOf(wallet).getNextStartedActivityForResult();
            // The label is the failure message, so a mismatch names its row.
            assertEquals(labels.get(i), screens.get(i).getName(), next.intent.getComponent().getClassName());
            assertEquals(labels.get(i), (int) codes.get(i), next.requestCode);
        }

        // The home (up) item finishes the wallet.
        shadowOf(wallet).clickMenuItem(android.R.id.home);
        assertTrue(wallet.isFinishing());
    }

    @Test
    public void adRowsShowTheAdPickedBySquareAdsHomewallet() {
        // Each case pairs a square_ads_homewallet value with the set of ad ids that rows 3 and 10
        // must show; fb_native_small must show none.
        Object[][] cases = {
                {"admob_banner", new Integer[] {R.id.banner_square_admob}},
                {"admob_native", new Integer[] {R.id.card_square_admob_native}},
                {"fb_banner", new Integer[] {R.id.banner_square_fb}},
                // the Facebook native layouts hide themselves again when the stand-in reports no fill
                {"fb_native", new Integer[] {R.id.card_square_fb_native}},
                {"native_small", new Integer[] {R.id.framcommon5}},
                {"fb_native_small", new Integer[] {}},
        };
        for (Object[] c : cases) {
            HashMap<String, Object> config = new HashMap<>();
            config.put("square_ads_homewallet", c[0]);
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
            // A fresh wallet per value, so its rows are bound under that config.
            WalletCategoryActivity wallet = start(WalletCategoryActivity.class, null);
            for (int position : new int[] {3, 10}) {
                assertEquals(c[0] + " row " + position, new HashSet<>(Arrays.asList((Integer[]) c[1])),
                        new HashSet<>(shownAds(row(wallet, position))));
            }
            // Row 4 is not an ad row, and its adsl container stays gone whatever the value.
            assertEquals(View.GONE, row(wallet, 4).findViewById(R.id.adsl).getVisibility());
        }
    }
}
