/*
 * Keeps the ID card screen and, when run, passes the R.string.banner unit and the activity's
 * bannerView to AdLoader2.loadBanner. That call clears bannerView and adds a new AdView, which
 * loads immediately.
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.AddEditIdCardDetailActivity;

import ads.banner.AdLoader2;

/**
 * Posted for banner values other than "admob" and "fb"; does the same load as
 * IdCardBannerRunnable.
 */
public class AddEditIdCardFallbackBannerRunnable implements Runnable {

    public final AddEditIdCardDetailActivity activity;

    public AddEditIdCardFallbackBannerRunnable(AddEditIdCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity, activity.getResources()
                .getString(R.string.banner), activity.bannerView);
    }
}
