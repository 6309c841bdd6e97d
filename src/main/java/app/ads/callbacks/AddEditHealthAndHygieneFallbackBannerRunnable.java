/*
 * Holds the health and hygiene screen and, on run(), calls AdLoader2.loadBanner with the
 * R.string.banner unit and admobBannerLayout. That call empties the layout, adds one new AdView
 * and requests an ad for it.
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.AddEditHealthAndHygieneDetailActivity;
import ads.banner.AdLoader2;

/**
 * Posted when "banner" is unrecognised. It does the same load as
 * AddEditHealthAndHygieneBannerRunnable, on the main thread.
 */
public class AddEditHealthAndHygieneFallbackBannerRunnable implements Runnable {
    public final AddEditHealthAndHygieneDetailActivity activity;

    public AddEditHealthAndHygieneFallbackBannerRunnable(AddEditHealthAndHygieneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBannerLayout);
    }
}
