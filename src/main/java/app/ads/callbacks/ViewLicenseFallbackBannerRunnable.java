/*
 * Runnable that calls AdLoader2.loadBanner with the license activity, its banner string resource
 * and its admobBannerContainer.
 */
package app.ads.callbacks;

import ads.banner.AdLoader2;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.ViewLicenseDetailActivity;

/**
 * Posted on the fallback branch to load the AdMob banner on the UI thread with the banner string
 * resource.
 */
public class ViewLicenseFallbackBannerRunnable implements Runnable {
    public final ViewLicenseDetailActivity activity;

    public ViewLicenseFallbackBannerRunnable(ViewLicenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The activity is final and not null-checked; the resource and container are fetched each
        // time run executes.
        AdLoader2.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }

}
