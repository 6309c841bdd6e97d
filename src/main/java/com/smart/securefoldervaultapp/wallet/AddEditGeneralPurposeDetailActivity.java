/*
 * Links general purpose entries to the shared wallet editor through the matching DAO and a blank
 * GeneralPurpose. It attaches an ad config listener and the delete and dismiss listeners. Those
 * callbacks get only this activity, so the ad containers, the DAO and the current entry are kept
 * in public fields.
 */
package com.smart.securefoldervaultapp.wallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ads.callbacks.AddEditGeneralPurposeConfigListener;
import app.ads.callbacks.GeneralPurposeDeleteClickListener;
import app.ads.callbacks.GeneralPurposeDismissClickListener;

import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.GeneralPurpose;

/** Adds or edits a general purpose entry in the shared wallet editor form. */
public class AddEditGeneralPurposeDetailActivity extends WalletEditorActivity<GeneralPurpose> {
    public FrameLayout admobBannerContainer;
    public LinearLayout fbBannerContainer;
    public InterstitialAd fbInterstitialAd;
    public Dao<GeneralPurpose, Integer> generalPurposeDao;
    public GeneralPurpose generalPurpose;

    public AddEditGeneralPurposeDetailActivity() {
        super(R.string.generalpupose, "action_get_general_purpose_detail");
    }

    @Override
    public Dao<GeneralPurpose, Integer> getDao(DatabaseHelper helper) {
        return helper.getGeneralPurposeDao();
    }

    @Override
    public GeneralPurpose newEntry() {
        // A fresh instance per call means an added entry never shares an object with one being
        // edited.
        return new GeneralPurpose();
    }

    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
        admobBannerContainer = admobBanner;
        fbBannerContainer = fbBanner;
        // The containers must be set before this call, since the listener runs later on fetch
        // completion and reaches them only via this activity. Being activity-bound, it is dropped
        // once the activity stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new AddEditGeneralPurposeConfigListener(this));
    }

    @Override
    public void bindEntry(Dao<GeneralPurpose, Integer> dao, GeneralPurpose entry) {
        generalPurposeDao = dao;
        // The listeners find the entry and its table here; without this binding both fields stay
        // null.
        generalPurpose = entry;
    }

    @Override
    public View.OnClickListener getDeleteListener() {
        return new GeneralPurposeDeleteClickListener(this);
    }

    @Override
    public View.OnClickListener getDismissListener() {
        return new GeneralPurposeDismissClickListener(this);
    }
}
