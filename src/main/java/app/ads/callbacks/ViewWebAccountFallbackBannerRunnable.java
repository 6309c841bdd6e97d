/*
 * Loads an AdMob banner into the web account detail screen's admobBannerLayout, using the unit id
 * from the banner string resource. The string is read each time it runs, so the activity reference
 * is all it holds.
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.ViewWebAccountDetailActivity;
import ads.banner.AdLoader2;

/**
 * Posted when "banner" is unrecognised. It does the same load as ViewWebAccountBannerRunnable, on
 * the main thread.
 */
public class ViewWebAccountFallbackBannerRunnable implements Runnable {
    public final ViewWebAccountDetailActivity activity;

    public ViewWebAccountFallbackBannerRunnable(ViewWebAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity,activity.getResources().getString(R.string.banner), activity.admobBannerLayout);
    }
}
