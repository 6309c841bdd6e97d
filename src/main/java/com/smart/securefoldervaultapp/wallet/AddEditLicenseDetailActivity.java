/*
 * Supplies licences to the shared wallet editor: the licence DAO, a blank License, an ad config
 * listener and the delete and dismiss listeners. Each callback is built with only this activity.
 * The ad containers, the DAO and the current licence are therefore public fields it reads through
 * the activity.
 */
package com.smart.securefoldervaultapp.wallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ads.callbacks.LicenseDeleteClickListener;
import app.ads.callbacks.LicenseDismissClickListener;
import app.ads.callbacks.LicenseEditAdsConfigListener;

import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.License;

/** Adds or edits a licence in the shared wallet editor form. */
public class AddEditLicenseDetailActivity extends WalletEditorActivity<License> {
    public FrameLayout admobBannerContainer;
    public LinearLayout fbBannerContainer;
    public InterstitialAd fbInterstitialAd;
    public Dao<License, Integer> licenseDao;
    public License license;

    public AddEditLicenseDetailActivity() {
        super(R.string.licence, "action_get_license_detail");
    }

    @Override
    public Dao<License, Integer> getDao(DatabaseHelper helper) {
        return helper.getLicenseDao();
    }

    @Override
    public License newEntry() {
        return new License();
    }

    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
        admobBannerContainer = admobBanner;
        fbBannerContainer = fbBanner;
        // The containers are stored before the fetch so LicenseEditAdsConfigListener finds them on
        // completion. It is tied to this activity and removed once it stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new LicenseEditAdsConfigListener(this));
    }

    @Override
    public void bindEntry(Dao<License, Integer> dao, License entry) {
        licenseDao = dao;
        // Both the DAO and the licence are needed, since the delete listener reaches them only
        // through this activity.
        license = entry;
    }

    @Override
    public View.OnClickListener getDeleteListener() {
        return new LicenseDeleteClickListener(this);
    }

    @Override
    public View.OnClickListener getDismissListener() {
        return new LicenseDismissClickListener(this);
    }
}
