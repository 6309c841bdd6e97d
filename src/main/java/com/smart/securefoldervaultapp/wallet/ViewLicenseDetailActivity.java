/*
 * Adapts the shared list screen to licences: the license DAO supplies rows and LicenseAdapter
 * shows them, rebuilt on every reload. loadAds stores both banner containers, then registers
 * LicenseViewAdsConfigListener, which gets this activity once remote config has been fetched and
 * activated. getFbInterstitial returns fbInterstitialAd for the back-press ad, and no code in this
 * class sets that field.
 */
package com.smart.securefoldervaultapp.wallet;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.callbacks.LicenseViewAdsConfigListener;
import app.wallet.list.LicenseAdapter;

import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.License;

import java.util.List;

/** Lists the stored licences; the editor is AddEditLicenseDetailActivity. */
public class ViewLicenseDetailActivity extends WalletListActivity<License> {
    public FrameLayout admobBannerContainer;
    public LinearLayout fbBannerContainer;
    public InterstitialAd fbInterstitialAd;

    public ViewLicenseDetailActivity() {
        // R.string.licence titles the screen; 501 and 502 are the add and edit request codes.
        super(R.string.licence, AddEditLicenseDetailActivity.class, 501, 502);
    }

    @Override
    public Dao<License, Integer> getDao(DatabaseHelper helper) {
        return helper.getLicenseDao();
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter(List<License> items) {
        return new LicenseAdapter(items, this);
    }

    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
        admobBannerContainer = admobBanner;
        fbBannerContainer = fbBanner;
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new LicenseViewAdsConfigListener(this));
    }

    @Override
    public InterstitialAd getFbInterstitial() {
        return fbInterstitialAd;
    }
}
