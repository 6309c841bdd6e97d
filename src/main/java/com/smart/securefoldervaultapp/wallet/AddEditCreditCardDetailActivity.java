/*
 * Binds credit cards into the shared wallet editor and adds the steps around deleting one.
 * showDeleteDialog mirrors the base deleteDialog into dialog for the dismiss listener. clearFields
 * resets the inputs and refreshCards forgets the card; they are kept separate so each can run
 * without the other.
 */
package com.smart.securefoldervaultapp.wallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.ads.callbacks.AddEditCreditCardConfigListener;
import app.ads.callbacks.DeleteCreditCardClickListener;
import app.ads.callbacks.DismissCreditCardDialogClickListener;

import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.CreditCard;

/** Adds or edits a credit card in the shared wallet editor form. */
public class AddEditCreditCardDetailActivity extends WalletEditorActivity<CreditCard> {
    public FrameLayout bannerView;
    public LinearLayout fbBannerView;
    public InterstitialAd interstitialAd;
    public Dao<CreditCard, Integer> dao;
    /** The card being edited; DeleteCreditCardClickListener deletes it through dao. */
    public CreditCard creditCard;
    /** The delete dialog, under the name DismissCreditCardDialogClickListener reads. */
    public AlertDialog dialog;

    public AddEditCreditCardDetailActivity() {
        super(R.string.creditcard, "action_get_credit_card_detail");
    }

    @Override
    public Dao<CreditCard, Integer> getDao(DatabaseHelper helper) {
        return helper.getCreditCardDao();
    }

    @Override
    public CreditCard newEntry() {
        return new CreditCard();
    }

    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
        bannerView = admobBanner;
        fbBannerView = fbBanner;
        // The containers are set before the fetch so AddEditCreditCardConfigListener finds them
        // when it completes.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new AddEditCreditCardConfigListener(this));
    }

    @Override
    public void bindEntry(Dao<CreditCard, Integer> dao, CreditCard entry) {
        // this.dao is needed because the parameter hides the field; without it the parameter would
        // be assigned to itself and the field would stay unset.
        this.dao = dao;
        creditCard = entry;
    }

    @Override
    public View.OnClickListener getDeleteListener() {
        return new DeleteCreditCardClickListener(this);
    }

    @Override
    public View.OnClickListener getDismissListener() {
        return new DismissCreditCardDialogClickListener(this);
    }

    @Override
    public void showDeleteDialog() {
        // super runs first so that dialog receives whatever the base has just placed in
        // deleteDialog. Copying before the call would keep the value deleteDialog held beforehand.
        super.showDeleteDialog();
        dialog = deleteDialog;
    }

    /** Empties the form. */
    public void clearFields() {
        // Only the title and details inputs are reset; entry and creditCard stay set, which is why
        // dropping the card is left to refreshCards.
        titleInput.setText("");
        detailsInput.setText("");
    }

    /** After a delete the editor holds no card any more. */
    public void refreshCards() {
        // entry is the base class's reference and creditCard the copy made by bindEntry. Both are
        // cleared so neither the editor nor the listeners still point at the card.
        entry = null;
        creditCard = null;
    }
}
