/*
 * Connects the general purpose category to the shared list screen through its DAO and
 * GeneralPurposeAdapter. loadAds keeps the AdMob and Facebook banner layouts in admobBannerLayout
 * and facebookBannerLayout. It then registers ViewGeneralPurposeConfigListener, which receives
 * this activity once the remote config fetch completes. getFbInterstitial reads
 * facebookInterstitialAd when back is pressed on the Facebook network; nothing in this class
 * assigns it.
 */
package com.smart.securefoldervaultapp.wallet;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.callbacks.ViewGeneralPurposeConfigListener;
import app.wallet.list.GeneralPurposeAdapter;

import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.GeneralPurpose;

import java.util.List;

/** Lists the stored general purpose entries; the editor is AddEditGeneralPurposeDetailActivity. */
public class ViewGeneralPurposeDetailActivity extends WalletListActivity<GeneralPurpose> {
    public FrameLayout admobBannerLayout;
    public LinearLayout facebookBannerLayout;
    public InterstitialAd facebookInterstitialAd;

    public ViewGeneralPurposeDetailActivity() {
        // R.string.generalpupose is both the toolbar title and the name in the empty message; 1401
        // and 1402 are the add and edit codes.
        super(R.string.generalpupose, AddEditGeneralPurposeDetailActivity.class, 1401, 1402);
    }

    @Override
    public Dao<GeneralPurpose, Integer> getDao(DatabaseHelper helper) {
        return helper.getGeneralPurposeDao();
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter(List<GeneralPurpose> items) {
        return new GeneralPurposeAdapter(items, this);
    }

    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
        admobBannerLayout = admobBanner;
        facebookBannerLayout = fbBanner;
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new ViewGeneralPurposeConfigListener(this));
    }

    @Override
    public InterstitialAd getFbInterstitial() {
        return facebookInterstitialAd;
    }
}
