/*
 * Adapts the shared wallet editor to social network entries with their DAO, a blank SocialNetwork,
 * an ad config listener and the delete and dismiss listeners. Its fields are named
 * admobBannerLayout, facebookBannerLayout, detailDao and detail. Callbacks written for this screen
 * must read those names from the activity they are given.
 */
package com.smart.securefoldervaultapp.wallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ads.callbacks.AddEditSocialNetworkConfigListener;
import app.ads.callbacks.AddEditSocialNetworkDeleteListener;
import app.ads.callbacks.AddEditSocialNetworkDismissListener;

import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.SocialNetwork;

/** Adds or edits a social network in the shared wallet editor form. */
public class AddEditSocialNetworkDetailActivity extends WalletEditorActivity<SocialNetwork> {
    public FrameLayout admobBannerLayout;
    public LinearLayout facebookBannerLayout;
    public InterstitialAd facebookInterstitialAd;
    public Dao<SocialNetwork, Integer> detailDao;
    public SocialNetwork detail;

    public AddEditSocialNetworkDetailActivity() {
        // The action key is passed exactly as spelled, so any code matching on it must use the
        // identical string.
        super(R.string.socialnetwork, "action_get_social_nework_detail");
    }

    @Override
    public Dao<SocialNetwork, Integer> getDao(DatabaseHelper helper) {
        return helper.getSocialNetworkDao();
    }

    @Override
    public SocialNetwork newEntry() {
        return new SocialNetwork();
    }

    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
        admobBannerLayout = admobBanner;
        facebookBannerLayout = fbBanner;
        // The layouts are set before this call so AddEditSocialNetworkConfigListener finds them
        // when the fetch completes. Being bound to this activity, it is dropped once the activity
        // stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new AddEditSocialNetworkConfigListener(this));
    }

    @Override
    public void bindEntry(Dao<SocialNetwork, Integer> dao, SocialNetwork entry) {
        detailDao = dao;
        // The listeners hold only this activity, so these fields are their way to the entry and
        // its table.
        detail = entry;
    }

    @Override
    public View.OnClickListener getDeleteListener() {
        return new AddEditSocialNetworkDeleteListener(this);
    }

    @Override
    public View.OnClickListener getDismissListener() {
        return new AddEditSocialNetworkDismissListener(this);
    }
}
