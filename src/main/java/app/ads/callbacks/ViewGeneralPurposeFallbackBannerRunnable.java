/*
 * Fallback banner task for the general purpose screen, posted so that the load runs later on the
 * view's thread.
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.ViewGeneralPurposeDetailActivity;

import ads.banner.AdLoader2;

/**
 * Runnable that loads the ad unit from R.string.banner into the activity's admobBannerLayout.
 */
public class ViewGeneralPurposeFallbackBannerRunnable implements Runnable {

    public final ViewGeneralPurposeDetailActivity activity;

    public ViewGeneralPurposeFallbackBannerRunnable(ViewGeneralPurposeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The activity is fixed at construction, while the resource and layout are read only when
        // run executes.
        AdLoader2.loadBanner(activity, activity.getResources()
                .getString(R.string.banner), activity.admobBannerLayout);
    }
}
