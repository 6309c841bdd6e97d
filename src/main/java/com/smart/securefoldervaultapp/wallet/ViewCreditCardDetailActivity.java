/*
 * Adapts WalletListActivity to credit cards: rows come from the credit card DAO and are shown by a
 * CreditCardAdapter that is rebuilt on each reload. loadAds, called once from the base onCreate,
 * keeps the two banner containers. It then hands this activity to ViewCreditCardConfigListener,
 * which runs after the remote config fetch and activate finishes. getFbInterstitial exposes
 * fbInterstitialAd to the back-press ad logic; it stays null unless something outside this class
 * assigns it.
 */
package com.smart.securefoldervaultapp.wallet;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.callbacks.ViewCreditCardConfigListener;
import app.wallet.list.CreditCardAdapter;

import com.facebook.ads.InterstitialAd;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.CreditCard;

import java.util.List;

/** Lists the stored credit cards; the editor is AddEditCreditCardDetailActivity. */
public class ViewCreditCardDetailActivity extends WalletListActivity<CreditCard> {
    public FrameLayout admobBannerContainer;
    public LinearLayout fbBannerContainer;
    public InterstitialAd fbInterstitialAd;

    public ViewCreditCardDetailActivity() {
        // onActivityResult requeries for either 301 (add) or 302 (edit).
        super(R.string.creditcard, AddEditCreditCardDetailActivity.class, 301, 302);
    }

    @Override
    public Dao<CreditCard, Integer> getDao(DatabaseHelper helper) {
        return helper.getCreditCardDao();
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter(List<CreditCard> items) {
        return new CreditCardAdapter(items, this);
    }

    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
        admobBannerContainer = admobBanner;
        fbBannerContainer = fbBanner;
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new ViewCreditCardConfigListener(this));
    }

    @Override
    public InterstitialAd getFbInterstitial() {
        return fbInterstitialAd;
    }
}
