/*
 * Fallback banner task for the business info screen, posted by its config listener when "banner"
 * is neither "admob" nor "fb".
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.ViewBusinessInfoDetailActivity;
import ads.banner.AdLoader2;

/**
 * Loads the banner whose unit id is the banner string resource into the activity's
 * admobBannerContainer.
 */
public class ViewBusinessInfoFallbackBannerRunnable implements Runnable {

    public final ViewBusinessInfoDetailActivity activity;

    public ViewBusinessInfoFallbackBannerRunnable(ViewBusinessInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The resources and container are read at run time, and a null activity passed to the
        // constructor would throw here.
        AdLoader2.loadBanner( activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}
