/*
 * Lets WalletListActivity show health and hygiene entries: HealthandHygiene rows from their DAO,
 * displayed by HealthHygieneAdapter. loadAds stores the containers as bannerView and fbBannerView,
 * then has ViewHealthAndHygieneConfigListener run with this activity after the remote config
 * fetch. getFbInterstitial hands back interstitialAd, which is unassigned within this class, for
 * the back-press ad.
 */
package com.smart.securefoldervaultapp.wallet;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.callbacks.ViewHealthAndHygieneConfigListener;
import app.wallet.list.HealthHygieneAdapter;

import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.HealthandHygiene;

import java.util.List;

/** Lists the stored health and hygiene entries; the editor is AddEditHealthAndHygieneDetailActivity. */
public class ViewHealthAndHygieneDetailActivity extends WalletListActivity<HealthandHygiene> {
    public FrameLayout bannerView;
    public LinearLayout fbBannerView;
    public InterstitialAd interstitialAd;

    public ViewHealthAndHygieneDetailActivity() {
        // 1501 and 1502 are the add and edit request codes that trigger a reload.
        super(R.string.healthpurpose, AddEditHealthAndHygieneDetailActivity.class, 1501, 1502);
    }

    @Override
    public Dao<HealthandHygiene, Integer> getDao(DatabaseHelper helper) {
        return helper.getHealthAndHygieneDao();
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter(List<HealthandHygiene> items) {
        return new HealthHygieneAdapter(items, this);
    }

    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
        // Both fields are set before the listener is registered, so they are already in place
        // whenever the fetch completes.
        bannerView = admobBanner;
        fbBannerView = fbBanner;
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new ViewHealthAndHygieneConfigListener(this));
    }

    @Override
    public InterstitialAd getFbInterstitial() {
        return interstitialAd;
    }
}
