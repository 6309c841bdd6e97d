/*
 * Binds ID cards into the shared wallet editor: the ID card DAO, a blank IdCard, a config listener
 * for ads, and the delete and dismiss listeners. showDeleteDialog copies the base deleteDialog
 * into dialog after the base has shown it. That copy is how the dismiss listener, which holds only
 * this activity, gets the dialog.
 */
package com.smart.securefoldervaultapp.wallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.ads.callbacks.AddEditIdCardDeleteListener;
import app.ads.callbacks.DismissIdCardDialogClickListener;
import app.ads.callbacks.IdCardConfigCompleteListener;

import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.IdCard;

/** Adds or edits an ID card in the shared wallet editor form. */
public class AddEditIdCardDetailActivity extends WalletEditorActivity<IdCard> {
    public FrameLayout bannerView;
    public LinearLayout fbBannerView;
    public InterstitialAd interstitialAd;
    public Dao<IdCard, Integer> detailDao;
    public IdCard detail;
    /** The delete dialog, under the name DismissIdCardDialogClickListener reads. */
    public AlertDialog dialog;

    public AddEditIdCardDetailActivity() {
        super(R.string.iccard, "action_get_id_card_detail");
    }

    @Override
    public Dao<IdCard, Integer> getDao(DatabaseHelper helper) {
        return helper.getIdCardDao();
    }

    @Override
    public IdCard newEntry() {
        return new IdCard();
    }

    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
        bannerView = admobBanner;
        fbBannerView = fbBanner;
        // The two containers are set just above so IdCardConfigCompleteListener finds them once
        // the fetch finishes, whatever the outcome.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new IdCardConfigCompleteListener(this));
    }

    @Override
    public void bindEntry(Dao<IdCard, Integer> dao, IdCard entry) {
        detailDao = dao;
        // The DAO and card are kept here because both listeners receive only this activity.
        detail = entry;
    }

    @Override
    public View.OnClickListener getDeleteListener() {
        return new AddEditIdCardDeleteListener(this);
    }

    @Override
    public View.OnClickListener getDismissListener() {
        return new DismissIdCardDialogClickListener(this);
    }

    @Override
    public void showDeleteDialog() {
        // The base call must come first: it leaves the current dialog in deleteDialog. Copying
        // earlier would store whatever deleteDialog held before this call.
        super.showDeleteDialog();
        dialog = deleteDialog;
    }
}
