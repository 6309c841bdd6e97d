/*
 * Lists business cards through WalletListActivity using the business card DAO and a
 * BusinessCardAdapter, with AddEditBusinessCardDetailsActivity as the editor. The ad containers
 * are stored for ViewBusinessCardConfigListener. getFbInterstitial hands the list base the
 * fbInterstitialAd field.
 */
package com.smart.securefoldervaultapp.wallet;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.callbacks.ViewBusinessCardConfigListener;
import app.wallet.list.BusinessCardAdapter;

import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.BusinessCard;

import java.util.List;

/** Lists the stored business cards; the editor is AddEditBusinessCardDetailsActivity. */
public class ViewBusinessCardDetailActivity extends WalletListActivity<BusinessCard> {
    public FrameLayout admobBannerContainer;
    public LinearLayout fbBannerContainer;
    public InterstitialAd fbInterstitialAd;

    public ViewBusinessCardDetailActivity() {
        // 1001 and 1002 are passed as given, a pair distinct from the other list screens shown.
        super(R.string.bussinesscard, AddEditBusinessCardDetailsActivity.class, 1001, 1002);
    }

    @Override
    public Dao<BusinessCard, Integer> getDao(DatabaseHelper helper) {
        return helper.getBusinessCardDao();
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter(List<BusinessCard> items) {
        return new BusinessCardAdapter(items, this);
    }

    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
        admobBannerContainer = admobBanner;
        fbBannerContainer = fbBanner;
        // The containers are assigned before the fetch so the listener finds them when it
        // completes, whether the fetch succeeded or failed.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new ViewBusinessCardConfigListener(this));
    }

    @Override
    public InterstitialAd getFbInterstitial() {
        // Returns whatever fbInterstitialAd holds when called, or null if none has been stored.
        return fbInterstitialAd;
    }
}
