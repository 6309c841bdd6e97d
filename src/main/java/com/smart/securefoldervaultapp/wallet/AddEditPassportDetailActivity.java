/*
 * Plugs passports into the shared wallet editor by returning the passport DAO and a blank
 * Passport. It wires an ad config listener and the delete and dismiss listeners. Each of those
 * gets only this activity, so the ad containers, the DAO and the current passport are public
 * fields here.
 */
package com.smart.securefoldervaultapp.wallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ads.callbacks.AddEditPassportConfigListener;
import app.ads.callbacks.PassportDeleteClickListener;
import app.ads.callbacks.PassportDismissClickListener;

import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.Passport;

/** Adds or edits a passport in the shared wallet editor form. */
public class AddEditPassportDetailActivity extends WalletEditorActivity<Passport> {
    public FrameLayout admobBannerContainer;
    public LinearLayout fbBannerContainer;
    public InterstitialAd fbInterstitialAd;
    public Dao<Passport, Integer> passportDao;
    public Passport passport;

    public AddEditPassportDetailActivity() {
        super(R.string.passportcard, "action_get_passport_detail");
    }

    @Override
    public Dao<Passport, Integer> getDao(DatabaseHelper helper) {
        return helper.getPassportDao();
    }

    @Override
    public Passport newEntry() {
        // A new Passport per call keeps blank forms from sharing an instance.
        return new Passport();
    }

    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
        admobBannerContainer = admobBanner;
        fbBannerContainer = fbBanner;
        // Containers first, then the fetch: AddEditPassportConfigListener runs after the fetch
        // finishes and reaches the views only through this activity.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new AddEditPassportConfigListener(this));
    }

    @Override
    public void bindEntry(Dao<Passport, Integer> dao, Passport entry) {
        passportDao = dao;
        // Replaces any earlier binding, so the listeners act on the latest passport.
        passport = entry;
    }

    @Override
    public View.OnClickListener getDeleteListener() {
        return new PassportDeleteClickListener(this);
    }

    @Override
    public View.OnClickListener getDismissListener() {
        return new PassportDismissClickListener(this);
    }
}
