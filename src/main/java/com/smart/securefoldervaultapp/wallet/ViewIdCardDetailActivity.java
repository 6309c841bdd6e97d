/*
 * Gives the ID card category its DAO and IdCardAdapter and nothing else: it runs no ads and keeps
 * no banner or interstitial fields.
 */
package com.smart.securefoldervaultapp.wallet;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.wallet.list.IdCardAdapter;

import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.IdCard;

import java.util.List;

/** Lists the stored ID cards; the editor is AddEditIdCardDetailActivity. */
public class ViewIdCardDetailActivity extends WalletListActivity<IdCard> {
    public ViewIdCardDetailActivity() {
        // Add code 401, edit code 402.
        super(R.string.iccard, AddEditIdCardDetailActivity.class, 401, 402);
    }

    @Override
    public Dao<IdCard, Integer> getDao(DatabaseHelper helper) {
        return helper.getIdCardDao();
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter(List<IdCard> items) {
        return new IdCardAdapter(items, this);
    }

    /**
     * Left empty, so no config listener is registered; getFbInterstitial is inherited, and the
     * back-press ad on the Facebook network gets null.
     */
    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
    }
}
