/*
 * Provides the passport category to WalletListActivity, which queries rows through getDao and
 * shows them with a new PassportAdapter after each load. In loadAds the banner containers are
 * saved first and ViewPassportConfigListener is registered second. The listener, given this
 * activity, therefore finds them set when the fetch completes. getFbInterstitial returns
 * fbInterstitialAd, left unassigned here, for the ad shown on back press.
 */
package com.smart.securefoldervaultapp.wallet;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.callbacks.ViewPassportConfigListener;
import app.wallet.list.PassportAdapter;

import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.Passport;

import java.util.List;

/** Lists the stored passports; the editor is AddEditPassportDetailActivity. */
public class ViewPassportDetailActivity extends WalletListActivity<Passport> {
    public FrameLayout admobBannerContainer;
    public LinearLayout fbBannerContainer;
    public InterstitialAd fbInterstitialAd;

    public ViewPassportDetailActivity() {
        // Uses the passportcard string as the category name; 601 and 602 are the add and edit
        // codes.
        super(R.string.passportcard, AddEditPassportDetailActivity.class, 601, 602);
    }

    @Override
    public Dao<Passport, Integer> getDao(DatabaseHelper helper) {
        return helper.getPassportDao();
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter(List<Passport> items) {
        return new PassportAdapter(items, this);
    }

    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
        admobBannerContainer = admobBanner;
        fbBannerContainer = fbBanner;
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new ViewPassportConfigListener(this));
    }

    @Override
    public InterstitialAd getFbInterstitial() {
        return fbInterstitialAd;
    }
}
