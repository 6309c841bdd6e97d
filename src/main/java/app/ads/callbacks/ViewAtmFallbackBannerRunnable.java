/*
 * Fallback banner task: run passes the ATM activity, its banner string resource and its bannerView
 * to AdLoader2.loadBanner. The listener posts it when "banner" is neither "admob" nor "fb".
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.ViewAtmDetailActivity;

import ads.banner.AdLoader2;

/**
 * Runnable posted by ViewAtmConfigListener; loads R.string.banner into bannerView.
 */
public class ViewAtmFallbackBannerRunnable implements Runnable {

    public final ViewAtmDetailActivity activity;

    public ViewAtmFallbackBannerRunnable(ViewAtmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This is the same call as ViewAtmBannerRunnable; only the branch that posts it differs.
        AdLoader2.loadBanner(activity, activity.getResources()
                .getString(R.string.banner), activity.bannerView);
    }
}
