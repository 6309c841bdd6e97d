/*
 * Supplies the insurance category to the list screen with its DAO and InsuranceAdapter. Its ads do
 * not wait on remote config: loadAds keeps and shows the AdMob banner container, then posts
 * InsuranceBannerRunnable on it. There is no Facebook banner or interstitial, so getFbInterstitial
 * is inherited and returns null.
 */
package com.smart.securefoldervaultapp.wallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.callbacks.InsuranceBannerRunnable;
import app.wallet.list.InsuranceAdapter;

import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.walletModels.Insurance;

import java.util.List;

/** Lists the stored insurances; the editor is AddEditInsuranceDetailActivity. */
public class ViewInsuranceDetailActivity extends WalletListActivity<Insurance> {
    /** The AdMob banner, under the name InsuranceBannerRunnable reads; with no config listener it always shows. */
    public FrameLayout admobBannerContainer;

    public ViewInsuranceDetailActivity() {
        // 701 is the add request code, 702 the edit one.
        super(R.string.insurance, AddEditInsuranceDetailActivity.class, 701, 702);
    }

    @Override
    public Dao<Insurance, Integer> getDao(DatabaseHelper helper) {
        return helper.getInsuranceDao();
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter(List<Insurance> items) {
        return new InsuranceAdapter(items, this);
    }

    @Override
    public void loadAds(FrameLayout admobBanner, LinearLayout fbBanner) {
        admobBannerContainer = admobBanner;
        admobBannerContainer.setVisibility(View.VISIBLE);
        // post queues the runnable on the container's message queue, so it runs after onCreate
        // returns, not inside loadAds.
        admobBannerContainer.post(new InsuranceBannerRunnable(this));
    }
}
