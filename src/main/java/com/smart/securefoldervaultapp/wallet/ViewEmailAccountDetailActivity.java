/*
 * Fills in the email account category for WalletListActivity: the email account DAO supplies the
 * rows and EmailAccountAdapter shows them. Here the banner fields are admobBannerLayout and
 * facebookBannerLayout, and the interstitial field is facebookInterstitialAd. loadAds sets the two
 * layouts before registering ViewEmailAccountConfigListener on the remote config fetch.
 * getFbInterstitial returns the interstitial field, which stays null unless set elsewhere.
 */
package com.smart.securefoldervaultapp.wallet;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.callbacks.ViewEmailAccountConfigListener;
import app.wallet.list.EmailAccountAdapter;

import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.EmailAccount;

import java.util.List;

/** Lists the stored email accounts; the editor is AddEditEmailAccountDetailActivity. */
public class ViewEmailAccountDetailActivity extends WalletListActivity<EmailAccount> {
    public FrameLayout admobBannerLayout;
    public LinearLayout facebookBannerLayout;
    public InterstitialAd facebookInterstitialAd;

    public ViewEmailAccountDetailActivity() {
        // 801 and 802 are the add and edit request codes; the editor returning under either one
        // reloads the list, whether it saved or was cancelled.
        super(R.string.emailaccount, AddEditEmailAccountDetailActivity.class, 801, 802);
    }

    @Override
    public Dao<EmailAccount, Integer> getDao(DatabaseHelper helper) {
        return helper.getEmailAccountDao();
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter(List<EmailAccount> items) {
        return new EmailAccountAdapter(items, this);
    }

    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
        admobBannerLayout = admobBanner;
        facebookBannerLayout = fbBanner;
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new ViewEmailAccountConfigListener(this));
    }

    @Override
    public InterstitialAd getFbInterstitial() {
        return facebookInterstitialAd;
    }
}
