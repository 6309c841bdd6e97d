/*
 * Connects the insurance table to the shared wallet editor with its DAO and a blank Insurance and
 * overrides nothing else. Entry binding and the delete dialog listeners are therefore the base
 * class's own.
 */
package com.smart.securefoldervaultapp.wallet;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.Insurance;

/** Adds or edits an insurance in the shared wallet editor form. */
public class AddEditInsuranceDetailActivity extends WalletEditorActivity<Insurance> {
    public AddEditInsuranceDetailActivity() {
        super(R.string.insurance, "action_get_insurance_detail");
    }

    @Override
    public Dao<Insurance, Integer> getDao(DatabaseHelper helper) {
        return helper.getInsuranceDao();
    }

    @Override
    public Insurance newEntry() {
        return new Insurance();
    }

    /**
     * Left empty: both containers are ignored and no remote config fetch is started.
     */
    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
    }
}
