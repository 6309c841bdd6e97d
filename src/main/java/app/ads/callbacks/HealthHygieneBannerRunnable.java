/*
 * Runnable that loads a banner, using the ad unit in R.string.banner, into the health and hygiene
 * detail screen's bannerView.
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.ViewHealthAndHygieneDetailActivity;

import ads.banner.AdLoader2;

public class HealthHygieneBannerRunnable implements Runnable {

    public final ViewHealthAndHygieneDetailActivity activity;

    public HealthHygieneBannerRunnable(ViewHealthAndHygieneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // bannerView is read when run() executes, not at construction.
        AdLoader2.loadBanner(activity, activity.getResources()
                .getString(R.string.banner), activity.bannerView);
    }
}
