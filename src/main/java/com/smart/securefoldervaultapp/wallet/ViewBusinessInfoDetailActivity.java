/*
 * Supplies the business info category to WalletListActivity: its DAO from DatabaseHelper, a
 * BusinessInfoAdapter over the queried rows, and its ads. During the base onCreate, loadAds stores
 * both banner containers in public fields. It then registers ViewBusinessInfoConfigListener with
 * this activity, so the listener can reach those fields when the remote config fetch completes.
 * fbInterstitialAd is never assigned in this class; getFbInterstitial returns whatever it holds
 * when back is pressed.
 */
package com.smart.securefoldervaultapp.wallet;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.callbacks.ViewBusinessInfoConfigListener;
import app.wallet.list.BusinessInfoAdapter;

import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.BusinessInfo;

import java.util.List;

/** Lists the stored business infos; the editor is AddEditBusinessInfoDetailActivity. */
public class ViewBusinessInfoDetailActivity extends WalletListActivity<BusinessInfo> {
    public FrameLayout admobBannerContainer;
    public LinearLayout fbBannerContainer;
    public InterstitialAd fbInterstitialAd;

    public ViewBusinessInfoDetailActivity() {
        // 1301 is the add request code and 1302 the edit one; the list reloads only for these two.
        super(R.string.bussinessinfo, AddEditBusinessInfoDetailActivity.class, 1301, 1302);
    }

    @Override
    public Dao<BusinessInfo, Integer> getDao(DatabaseHelper helper) {
        return helper.getBusinessInfoDao();
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter(List<BusinessInfo> items) {
        return new BusinessInfoAdapter(items, this);
    }

    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
        admobBannerContainer = admobBanner;
        fbBannerContainer = fbBanner;
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new ViewBusinessInfoConfigListener(this));
    }

    @Override
    public InterstitialAd getFbInterstitial() {
        return fbInterstitialAd;
    }
}
