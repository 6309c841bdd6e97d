/*
 * Supplies the email account parts of the shared wallet editor: the DAO, a blank EmailAccount and
 * the delete and dismiss listeners. The remote-config callback and both listeners are built with
 * only this activity. The ad containers, the DAO and the current account are therefore public
 * fields they read through it.
 */
package com.smart.securefoldervaultapp.wallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ads.callbacks.AddEditEmailAccountConfigListener;
import app.ads.callbacks.EmailAccountDeleteClickListener;
import app.ads.callbacks.EmailAccountDismissClickListener;

import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.EmailAccount;

/** Adds or edits an email account in the shared wallet editor form. */
public class AddEditEmailAccountDetailActivity extends WalletEditorActivity<EmailAccount> {
    public FrameLayout admobBannerContainer;
    public LinearLayout fbBannerContainer;
    public InterstitialAd fbInterstitialAd;
    public Dao<EmailAccount, Integer> emailAccountDao;
    public EmailAccount emailAccount;

    public AddEditEmailAccountDetailActivity() {
        // The action key goes to the shared editor unchanged, so code matching on it must use this
        // exact string.
        super(R.string.emailaccount, "action_get_email_account_detail");
    }

    @Override
    public Dao<EmailAccount, Integer> getDao(DatabaseHelper helper) {
        return helper.getEmailAccountDao();
    }

    @Override
    public EmailAccount newEntry() {
        return new EmailAccount();
    }

    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
        admobBannerContainer = admobBanner;
        fbBannerContainer = fbBanner;
        // The containers are stored before the fetch so they are set when
        // AddEditEmailAccountConfigListener runs. That listener is tied to this activity and
        // removed once it stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new AddEditEmailAccountConfigListener(this));
    }

    @Override
    public void bindEntry(Dao<EmailAccount, Integer> dao, EmailAccount entry) {
        emailAccountDao = dao;
        // Each call replaces the previous DAO and account, so the delete listener acts on the
        // latest binding.
        emailAccount = entry;
    }

    @Override
    public View.OnClickListener getDeleteListener() {
        return new EmailAccountDeleteClickListener(this);
    }

    @Override
    public View.OnClickListener getDismissListener() {
        return new EmailAccountDismissClickListener(this);
    }
}
