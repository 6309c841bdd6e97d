/*
 * Keeps the license screen and, when run, gives AdLoader2.loadBanner the unit id from resources
 * and admobBannerContainer. That call removes the container's old children, adds one new AdView
 * and sends a default request.
 */
package app.ads.callbacks;

import ads.banner.AdLoader2;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.AddEditLicenseDetailActivity;

/**
 * Posted on the fallback branch to load the AdMob banner on the UI thread with the banner string
 * resource.
 */
public class AddEditLicenseFallbackBannerRunnable implements Runnable {
    public final AddEditLicenseDetailActivity activity;

    public AddEditLicenseFallbackBannerRunnable(AddEditLicenseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }

}
