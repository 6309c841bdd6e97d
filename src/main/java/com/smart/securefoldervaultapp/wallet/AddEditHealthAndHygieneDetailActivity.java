/*
 * Adapts the shared wallet editor to health and hygiene entries: it provides the DAO, a blank
 * HealthandHygiene, an ad config listener and the delete and dismiss listeners. Fields use the
 * names admobBannerLayout, facebookBannerLayout, detailDao and detail. Callbacks made for this
 * screen read those names from the activity they receive.
 */
package com.smart.securefoldervaultapp.wallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ads.callbacks.AddEditHealthAndHygieneConfigListener;
import app.ads.callbacks.AddEditHealthAndHygieneDeleteListener;
import app.ads.callbacks.AddEditHealthAndHygieneDismissListener;

import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.HealthandHygiene;

/** Adds or edits a health and hygiene entry in the shared wallet editor form. */
public class AddEditHealthAndHygieneDetailActivity extends WalletEditorActivity<HealthandHygiene> {
    public FrameLayout admobBannerLayout;
    public LinearLayout facebookBannerLayout;
    public InterstitialAd facebookInterstitialAd;
    public Dao<HealthandHygiene, Integer> detailDao;
    public HealthandHygiene detail;

    public AddEditHealthAndHygieneDetailActivity() {
        // The action key is handed over exactly as written, so any code comparing against it must
        // use the same string.
        super(R.string.healthpurpose, "action_get_health-and_hygiene_detail");
    }

    @Override
    public Dao<HealthandHygiene, Integer> getDao(DatabaseHelper helper) {
        return helper.getHealthAndHygieneDao();
    }

    @Override
    public HealthandHygiene newEntry() {
        return new HealthandHygiene();
    }

    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
        admobBannerLayout = admobBanner;
        facebookBannerLayout = fbBanner;
        // The layouts are assigned before the fetch, so they are in place whenever
        // AddEditHealthAndHygieneConfigListener completes. Being bound to this activity, it is
        // dropped once the activity stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new AddEditHealthAndHygieneConfigListener(this));
    }

    @Override
    public void bindEntry(Dao<HealthandHygiene, Integer> dao, HealthandHygiene entry) {
        detailDao = dao;
        // Kept so the delete listener can get at the entry and its table through this activity
        // alone.
        detail = entry;
    }

    @Override
    public View.OnClickListener getDeleteListener() {
        return new AddEditHealthAndHygieneDeleteListener(this);
    }

    @Override
    public View.OnClickListener getDismissListener() {
        return new AddEditHealthAndHygieneDismissListener(this);
    }
}
