/*
 * Binds web accounts into the shared wallet editor: the web account DAO, a blank WebAccount, an ad
 * config listener, and the delete and dismiss listeners. showDeleteDialog copies the base
 * deleteDialog into webDialog once the base has run. This is the field
 * DismissWebDialogClickListener needs, since it is built with only this activity.
 */
package com.smart.securefoldervaultapp.wallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.ads.callbacks.AddEditWebAccountDeleteListener;
import app.ads.callbacks.DismissWebDialogClickListener;
import app.ads.callbacks.AddEditWebAccountConfigListener;

import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.WebAccount;

/** Adds or edits a web account in the shared wallet editor form. */
public class AddEditWebAccountDetailActivity extends WalletEditorActivity<WebAccount> {
    public FrameLayout bannerView;
    public LinearLayout fbBannerView;
    public InterstitialAd interstitialAd;
    public Dao<WebAccount, Integer> detailDao;
    public WebAccount detail;
    /** The delete dialog, under the name DismissWebDialogClickListener reads. */
    public AlertDialog webDialog;

    public AddEditWebAccountDetailActivity() {
        super(R.string.webaccount, "action_get_web_account_detail");
    }

    @Override
    public Dao<WebAccount, Integer> getDao(DatabaseHelper helper) {
        return helper.getWebAccountDao();
    }

    @Override
    public WebAccount newEntry() {
        return new WebAccount();
    }

    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
        bannerView = admobBanner;
        fbBannerView = fbBanner;
        // The containers are assigned before the fetch so AddEditWebAccountConfigListener finds
        // them whenever it completes. It is dropped once the activity stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new AddEditWebAccountConfigListener(this));
    }

    @Override
    public void bindEntry(Dao<WebAccount, Integer> dao, WebAccount entry) {
        detailDao = dao;
        // Both fields are read through this activity, as the delete listener is given nothing
        // else.
        detail = entry;
    }

    @Override
    public View.OnClickListener getDeleteListener() {
        return new AddEditWebAccountDeleteListener(this);
    }

    @Override
    public View.OnClickListener getDismissListener() {
        return new DismissWebDialogClickListener(this);
    }

    @Override
    public void showDeleteDialog() {
        // super goes first so webDialog receives the dialog the base has just stored. Copying
        // earlier would keep whatever deleteDialog held before this call.
        super.showDeleteDialog();
        webDialog = deleteDialog;
    }
}
