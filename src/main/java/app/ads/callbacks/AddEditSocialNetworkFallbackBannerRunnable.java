/*
 * Deferred banner load for the social network edit screen. When run, it passes the activity, the
 * activity's banner string resource and its admobBannerLayout to AdLoader2.loadBanner.
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.AddEditSocialNetworkDetailActivity;
import ads.banner.AdLoader2;

/**
 * Posted when "banner" is unrecognised. It does the same load as
 * AddEditSocialNetworkBannerRunnable, on the main thread.
 */
public class AddEditSocialNetworkFallbackBannerRunnable implements Runnable {
    public final AddEditSocialNetworkDetailActivity activity;

    public AddEditSocialNetworkFallbackBannerRunnable(AddEditSocialNetworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Both the resource and the layout field are read when run executes, not when the runnable
        // is built.
        AdLoader2.loadBanner(activity,activity.getResources().getString(R.string.banner), activity.admobBannerLayout);
    }
}
