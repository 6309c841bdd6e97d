/*
 * Runnable that, when run, hands the health and hygiene activity, its banner string resource and
 * its bannerView to AdLoader2.loadBanner.
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.ViewHealthAndHygieneDetailActivity;

import ads.banner.AdLoader2;

/**
 * Posted for banner values other than "admob" and "fb"; does the same load as
 * HealthHygieneBannerRunnable.
 */
public class ViewHealthAndHygieneFallbackBannerRunnable implements Runnable {

    public final ViewHealthAndHygieneDetailActivity activity;

    public ViewHealthAndHygieneFallbackBannerRunnable(ViewHealthAndHygieneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // bannerView is read at run time, after the listener has made it visible and hidden
        // fbBannerView.
        AdLoader2.loadBanner(activity, activity.getResources()
                .getString(R.string.banner), activity.bannerView);
    }
}
