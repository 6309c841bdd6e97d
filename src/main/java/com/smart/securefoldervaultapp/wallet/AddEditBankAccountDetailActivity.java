/*
 * Fills in the bank account parts of the shared wallet editor: the DAO from DatabaseHelper, a
 * blank BankAccount, and the listeners for the delete dialog. Every callback here is built with
 * only this activity. So the ad containers, the DAO and the current entry sit in public fields
 * where those callbacks can reach them.
 */
package com.smart.securefoldervaultapp.wallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ads.callbacks.BankAccountAdConfigListener;
import app.ads.callbacks.BankAccountDeleteClickListener;
import app.ads.callbacks.BankAccountDismissClickListener;

import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.BankAccount;

/** Adds or edits a bank account in the shared wallet editor form. */
public class AddEditBankAccountDetailActivity extends WalletEditorActivity<BankAccount> {
    public FrameLayout admobBannerContainer;
    public LinearLayout fbBannerContainer;
    public InterstitialAd fbInterstitialAd;
    public Dao<BankAccount, Integer> bankAccountDao;
    public BankAccount bankAccount;

    public AddEditBankAccountDetailActivity() {
        super(R.string.bankaccount, "action_get_bank_account_detail");
    }

    @Override
    public Dao<BankAccount, Integer> getDao(DatabaseHelper helper) {
        return helper.getBankAccountDao();
    }

    @Override
    public BankAccount newEntry() {
        // Each call builds a new BankAccount, so two blank forms never share one instance.
        return new BankAccount();
    }

    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
        admobBannerContainer = admobBanner;
        fbBannerContainer = fbBanner;
        // The containers are stored before the fetch starts, so they are already set whenever
        // BankAccountAdConfigListener runs. The listener is bound to this activity through the
        // Task API, which drops it once the activity stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new BankAccountAdConfigListener(this));
    }

    @Override
    public void bindEntry(Dao<BankAccount, Integer> dao, BankAccount entry) {
        bankAccountDao = dao;
        // Kept so the delete listener, which holds only this activity, can reach the account and
        // its table.
        bankAccount = entry;
    }

    @Override
    public View.OnClickListener getDeleteListener() {
        return new BankAccountDeleteClickListener(this);
    }

    @Override
    public View.OnClickListener getDismissListener() {
        return new BankAccountDismissClickListener(this);
    }
}
