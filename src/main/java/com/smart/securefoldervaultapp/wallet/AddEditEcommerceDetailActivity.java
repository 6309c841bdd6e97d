/*
 * Wires e-commerce entries into the shared wallet editor with only a DAO, a blank Ecommerce and a
 * banner. Entry binding and the delete and dismiss listeners are not overridden here, so
 * WalletEditorActivity's own versions apply.
 */
package com.smart.securefoldervaultapp.wallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ads.callbacks.EcommerceBannerRunnable;

import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.Ecommerce;

/** Adds or edits an e-commerce entry in the shared wallet editor form. */
public class AddEditEcommerceDetailActivity extends WalletEditorActivity<Ecommerce> {
    /** The AdMob banner, under the name EcommerceBannerRunnable reads; with no config listener it always shows. */
    public FrameLayout admobBannerContainer;

    public AddEditEcommerceDetailActivity() {
        super(R.string.ecommerce, "action_get_ecommerce_detail");
    }

    @Override
    public Dao<Ecommerce, Integer> getDao(DatabaseHelper helper) {
        return helper.getEcommerceDao();
    }

    @Override
    public Ecommerce newEntry() {
        return new Ecommerce();
    }

    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
        admobBannerContainer = admobBanner;
        // Made visible before the post, so the runnable starts with a shown container; the
        // Facebook container passed in is ignored.
        admobBannerContainer.setVisibility(View.VISIBLE);
        // View.post queues the runnable on the UI thread, so it runs after loadAds has returned
        // rather than inside it.
        admobBannerContainer.post(new EcommerceBannerRunnable(this));
    }
}
