/*
 * Plugs business cards into the shared wallet editor. It supplies the business card DAO, a blank
 * BusinessCard for new entries, and the listeners used by the delete dialog. The state those
 * callbacks need is held in public fields, because each callback receives only this activity: the
 * two ad containers, the DAO and the current card.
 */
package com.smart.securefoldervaultapp.wallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ads.callbacks.AddEditBusinessCardConfigListener;
import app.ads.callbacks.BusinessCardDeleteClickListener;
import app.ads.callbacks.BusinessCardDismissClickListener;

import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.BusinessCard;

/** Adds or edits a business card in the shared wallet editor form. */
public class AddEditBusinessCardDetailsActivity extends WalletEditorActivity<BusinessCard> {
    public FrameLayout admobBannerContainer;
    public LinearLayout fbBannerContainer;
    public InterstitialAd fbInterstitialAd;
    public Dao<BusinessCard, Integer> businessCardDao;
    public BusinessCard businessCard;

    public AddEditBusinessCardDetailsActivity() {
        super(R.string.bussinesscard, "action_get_business_card_detail");
    }

    @Override
    public Dao<BusinessCard, Integer> getDao(DatabaseHelper helper) {
        return helper.getBusinessCardDao();
    }

    @Override
    public BusinessCard newEntry() {
        // A new BusinessCard is made on every call, so a blank entry is never reused between
        // openings of the form.
        return new BusinessCard();
    }

    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
        admobBannerContainer = admobBanner;
        fbBannerContainer = fbBanner;
        // The containers are assigned first because AddEditBusinessCardConfigListener finishes
        // later, after the fetch. It is handed this activity, not the views.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new AddEditBusinessCardConfigListener(this));
    }

    @Override
    public void bindEntry(Dao<BusinessCard, Integer> dao, BusinessCard entry) {
        businessCardDao = dao;
        // A later call replaces both fields, so the listeners always see the most recent binding.
        businessCard = entry;
    }

    @Override
    public View.OnClickListener getDeleteListener() {
        return new BusinessCardDeleteClickListener(this);
    }

    @Override
    public View.OnClickListener getDismissListener() {
        return new BusinessCardDismissClickListener(this);
    }
}
