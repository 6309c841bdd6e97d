/*
 * Keeps the business info screen and, on run(), calls AdLoader2.loadBanner with the
 * R.string.banner unit and the activity's admobBannerLayout. That call clears the layout and adds
 * a single new AdView, which starts loading at once.
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.AddEditBusinessInfoDetailActivity;
import ads.banner.AdLoader2;

/**
 * Posted when "banner" is unrecognised. It does the same load as
 * AddEditBusinessInfoBannerRunnable, on the main thread.
 */
public class AddEditBusinessInfoFallbackBannerRunnable implements Runnable {
    public final AddEditBusinessInfoDetailActivity activity;

    public AddEditBusinessInfoFallbackBannerRunnable(AddEditBusinessInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity,activity.getResources().getString(R.string.banner), activity.admobBannerLayout);
    }
}
