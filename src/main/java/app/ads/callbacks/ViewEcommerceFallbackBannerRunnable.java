/*
 * Fallback banner task for the e-commerce screen. Its run hands the activity, the banner string
 * resource and admobBannerContainer to AdLoader2.loadBanner.
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.ViewEcommerceDetailActivity;
import ads.banner.AdLoader2;

/**
 * Same load as ViewEcommerceBannerRunnable: the R.string.banner unit goes into the activity's
 * AdMob layout, read at run time.
 */
public class ViewEcommerceFallbackBannerRunnable implements Runnable {
    public final ViewEcommerceDetailActivity activity;

    public ViewEcommerceFallbackBannerRunnable(ViewEcommerceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The activity is final and not checked, so if the constructor was given null, run throws
        // at getResources.
        AdLoader2.loadBanner(activity,activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}
