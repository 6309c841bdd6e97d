/*
 * Lists bank accounts through WalletListActivity with the bank account DAO and a
 * BankAccountAdapter, opening AddEditBankAccountDetailActivity as the editor. It shows no ads and
 * leaves getFbInterstitial to the list base.
 */
package com.smart.securefoldervaultapp.wallet;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.wallet.list.BankAccountAdapter;

import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.BankAccount;

import java.util.List;

/** Lists the stored bank accounts; the editor is AddEditBankAccountDetailActivity. */
public class ViewBankAccountDetailActivity extends WalletListActivity<BankAccount> {
    public ViewBankAccountDetailActivity() {
        super(R.string.bankaccount, AddEditBankAccountDetailActivity.class, 201, 202);
    }

    @Override
    public Dao<BankAccount, Integer> getDao(DatabaseHelper helper) {
        return helper.getBankAccountDao();
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter(List<BankAccount> items) {
        // The adapter receives the list as passed and this activity.
        return new BankAccountAdapter(items, this);
    }

    /**
     * Left empty: neither container is touched and no config fetch starts.
     */
    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
    }
}
