/*
 * Adds the ATM-specific parts to the generic WalletEditorActivity. It passes a title string and an
 * action key to the base editor, supplies the ATM DAO and a blank ATM for new entries, and hooks
 * the banner containers to a remote-config fetch. The shared editor does the rest of the work.
 */
package com.smart.securefoldervaultapp.wallet;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ads.callbacks.AddEditAtmConfigListener;

import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.ATM;

/** Adds or edits an ATM card in the shared wallet editor form. */
public class AddEditAtmDetailsActivity extends WalletEditorActivity<ATM> {
    public FrameLayout admobBannerContainer;
    public LinearLayout fbBannerContainer;
    public InterstitialAd fbInterstitialAd;

    public AddEditAtmDetailsActivity() {
        // The string resource and the action key are fixed for this card type and passed to the
        // shared editor.
        super(R.string.atmcard, "action_get_atm_detail");
    }

    @Override
    public Dao<ATM, Integer> getDao(DatabaseHelper helper) {
        // The base editor uses this DAO for all reads and writes of ATM rows.
        return helper.getAtmDao();
    }

    @Override
    public ATM newEntry() {
        // Each call returns a new ATM, so an added entry does not share an object with an edited
        // one.
        return new ATM();
    }

    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
        admobBannerContainer = admobBanner;
        fbBannerContainer = fbBanner;
        // remoteConfig is the base editor's field. The listener gets this activity so it can reach
        // the containers stored just above.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new AddEditAtmConfigListener(this));
    }
}
