/*
 * Shows the stored ATM cards in a list through WalletListActivity. It supplies the ATM DAO, an
 * AtmAdapter and the add or edit screen to open. The ad containers are stored for
 * ViewAtmConfigListener, and getFbInterstitial hands the list base whatever interstitial
 * interstitialAd holds.
 */
package com.smart.securefoldervaultapp.wallet;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.callbacks.ViewAtmConfigListener;
import app.wallet.list.AtmAdapter;

import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.ATM;

import java.util.List;

/** Lists the stored ATM cards; the editor is AddEditAtmDetailsActivity. */
public class ViewAtmDetailActivity extends WalletListActivity<ATM> {
    public FrameLayout bannerView;
    public LinearLayout fbBannerView;
    public InterstitialAd interstitialAd;

    public ViewAtmDetailActivity() {
        // 101 and 102 are passed as given; each list screen shown here uses its own pair.
        super(R.string.atmcard, AddEditAtmDetailsActivity.class, 101, 102);
    }

    @Override
    public Dao<ATM, Integer> getDao(DatabaseHelper helper) {
        return helper.getAtmDao();
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter(List<ATM> items) {
        // The adapter receives the list as passed along with this activity.
        return new AtmAdapter(items, this);
    }

    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
        bannerView = admobBanner;
        fbBannerView = fbBanner;
        // The containers are set first so the listener, which runs once the fetch finishes, can
        // reach them through this activity.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new ViewAtmConfigListener(this));
    }

    @Override
    public InterstitialAd getFbInterstitial() {
        // Returns the field as it stands at call time, or null if nothing has stored an
        // interstitial.
        return interstitialAd;
    }
}
