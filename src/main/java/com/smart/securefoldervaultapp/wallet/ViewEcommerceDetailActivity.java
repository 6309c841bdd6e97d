/*
 * Binds the e-commerce category into the shared list screen, giving it the e-commerce DAO and an
 * EcommerceAdapter built fresh from each query. Its ads go through EcommerceAdConfigListener,
 * which is registered on the remote config fetch after the banner containers have been kept in
 * fields. The Facebook interstitial returned on back press is whatever fbInterstitialAd holds, and
 * this class never sets it.
 */
package com.smart.securefoldervaultapp.wallet;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.callbacks.EcommerceAdConfigListener;
import app.wallet.list.EcommerceAdapter;

import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.Ecommerce;

import java.util.List;

/** Lists the stored e-commerce entries; the editor is AddEditEcommerceDetailActivity. */
public class ViewEcommerceDetailActivity extends WalletListActivity<Ecommerce> {
    public FrameLayout admobBannerContainer;
    public LinearLayout fbBannerContainer;
    public InterstitialAd fbInterstitialAd;

    public ViewEcommerceDetailActivity() {
        // 1101 is the add request code and 1102 the edit one.
        super(R.string.ecommerce, AddEditEcommerceDetailActivity.class, 1101, 1102);
    }

    @Override
    public Dao<Ecommerce, Integer> getDao(DatabaseHelper helper) {
        return helper.getEcommerceDao();
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter(List<Ecommerce> items) {
        return new EcommerceAdapter(items, this);
    }

    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
        admobBannerContainer = admobBanner;
        fbBannerContainer = fbBanner;
        // The Activity overload of addOnCompleteListener removes the listener when this activity
        // stops, so a fetch that completes afterwards is not delivered to it.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new EcommerceAdConfigListener(this));
    }

    @Override
    public InterstitialAd getFbInterstitial() {
        return fbInterstitialAd;
    }
}
