/*
 * Connects the business info table to the shared wallet editor by returning its DAO and a blank
 * BusinessInfo. It also wires the remote-config ad listener and the delete and dismiss listeners.
 * Its fields are named admobBannerLayout, facebookBannerLayout, detailDao and detail, unlike most
 * sibling editors. Callbacks written for this screen must read those exact names through the
 * activity they are given.
 */
package com.smart.securefoldervaultapp.wallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ads.callbacks.AddEditBusinessInfoConfigListener;
import app.ads.callbacks.AddEditBusinessInfoDeleteListener;
import app.ads.callbacks.AddEditBusinessInfoDismissListener;

import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.BusinessInfo;

/** Adds or edits a business info in the shared wallet editor form. */
public class AddEditBusinessInfoDetailActivity extends WalletEditorActivity<BusinessInfo> {
    public FrameLayout admobBannerLayout;
    public LinearLayout facebookBannerLayout;
    public InterstitialAd facebookInterstitialAd;
    public Dao<BusinessInfo, Integer> detailDao;
    public BusinessInfo detail;

    public AddEditBusinessInfoDetailActivity() {
        super(R.string.bussinessinfo, "action_get_business_info_detail");
    }

    @Override
    public Dao<BusinessInfo, Integer> getDao(DatabaseHelper helper) {
        return helper.getBusinessInfoDao();
    }

    @Override
    public BusinessInfo newEntry() {
        return new BusinessInfo();
    }

    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
        admobBannerLayout = admobBanner;
        facebookBannerLayout = fbBanner;
        // The listener runs once the fetch and activate finishes, whether it succeeded or failed.
        // The two layouts are set just before so it finds them in place.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new AddEditBusinessInfoConfigListener(this));
    }

    @Override
    public void bindEntry(Dao<BusinessInfo, Integer> dao, BusinessInfo entry) {
        detailDao = dao;
        // These two fields are the only route from the listeners, which hold just this activity,
        // to the entry and its table.
        detail = entry;
    }

    @Override
    public View.OnClickListener getDeleteListener() {
        return new AddEditBusinessInfoDeleteListener(this);
    }

    @Override
    public View.OnClickListener getDismissListener() {
        return new AddEditBusinessInfoDismissListener(this);
    }
}
