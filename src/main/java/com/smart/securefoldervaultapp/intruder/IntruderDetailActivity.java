/*
 * Pages through the intruder records one at a time, opening at the index passed in the "position"
 * extra. It reads the Intruder table in the same descending "time" order as IntruderActivity. A
 * position taken from that list therefore points to the same record here, as long as no row
 * changed between the two queries. Ads follow the same remote-config and back-press pattern as the
 * list screen, and the borrowed DatabaseHelper is released in onDestroy.
 */
package com.smart.securefoldervaultapp.intruder;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.ui.main.adapter.IntruderPagerAdapter;
import app.ui.main.callback.IntruderDetailAdCallback;
import c.o.a.uninstall.FaceDownDetector;
import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;
import app.ui.ads.AdmobInterstitialHelper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.facebook.ads.AudienceNetworkAds;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.Intruder;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;

import java.util.ArrayList;

public class IntruderDetailActivity extends FaceDownDetector {


    public FirebaseRemoteConfig remoteConfig;

    public ViewPager imagesPager;
    public IntruderPagerAdapter pagerAdapter;
    public DatabaseHelper databaseHelper = null;
    public Dao<Intruder, Integer> intruderDao;
    /**
     * Starting with an empty list means the pager adapter still gets a non-null list when the
     * query fails.
     */
    public ArrayList<Intruder> intruders = new ArrayList<>();
    public int position = 0;
    public LinearLayout bannerContainer;
    public FrameLayout bannerAdmob;
    public com.facebook.ads.InterstitialAd fbInterstitialAd;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        String storedAdType = AdConfigHelper.getAdType(IntruderDetailActivity.this);
        // "fb" passes fbInterstitialAd, which no method of this class assigns, with no null check.
        // Every other value, including "admob", goes to the AdMob helper.
        if (storedAdType.equals("admob")) {
            AdmobInterstitialHelper.showInterstitial(IntruderDetailActivity.this);
        } else if (storedAdType.equals("fb")) {
            AdManager.showFacebookInterstitial(fbInterstitialAd);
        } else {
            AdmobInterstitialHelper.showInterstitial(IntruderDetailActivity.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.secureScreen(this);
        setContentView(R.layout.activity_intruder_detail);

        AdManager.setupToolbar(this, getResources().getString(R.string.title_intruder));

        remoteConfig = AdManager.getRemoteConfig();
        AudienceNetworkAds.initialize(this);

        bannerContainer = findViewById(R.id.banner_container);
        bannerAdmob = findViewById(R.id.banner_admob);
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new IntruderDetailAdCallback(this));

        if (getIntent() != null) {
            // When the extra is absent, the default 0 opens the first page, the largest "time".
            position = getIntent().getIntExtra("position", 0);
            Log.e("TAG::", "onCreate:pos:: " + position);
        }

        imagesPager = findViewById(R.id.images_pager);

        try {
            if (null == databaseHelper) {
                databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            }

            intruderDao = databaseHelper.getIntruderDao();
            intruders = (ArrayList<Intruder>) intruderDao
                    .queryBuilder().orderBy("time", false).query();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs outside the try block, so the pager is set up even after a failed query,
        // showing whatever intruders holds.
        pagerAdapter = new IntruderPagerAdapter(IntruderDetailActivity.this, intruders);
        imagesPager.setAdapter(pagerAdapter);

        // ViewPager clamps the index to the adapter's range: position 5 with 3 records opens the
        // last page, index 2.
        imagesPager.setCurrentItem(position);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != databaseHelper) {
            // This pairs with the getHelper in onCreate. Here it runs after super.onDestroy, and
            // nulling the field prevents a second release.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vault_switch_menu, menu);
        MenuItem delete = menu.findItem(R.id.action_delete);
        // The shared vault menu is reused, but its delete action is hidden, so this screen offers
        // no delete from the menu.
        delete.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
