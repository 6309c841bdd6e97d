/*
 * Wraps one AdLoader2.loadBanner call so that AddEditAtmConfigListener can post it to the AdMob
 * container. The unit id and the container are both read from the activity when run() executes.
 */
package app.ads.callbacks;

import ads.banner.AdLoader2;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.AddEditAtmDetailsActivity;

/**
 * Posted on the admob branch to load the AdMob banner on the UI thread with the banner string
 * resource.
 */
public class AddEditAtmBannerRunnable implements Runnable {
    public final AddEditAtmDetailsActivity activity;

    public AddEditAtmBannerRunnable(AddEditAtmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}
