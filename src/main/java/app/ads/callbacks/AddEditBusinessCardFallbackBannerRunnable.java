/*
 * Posted by AddEditBusinessCardConfigListener when "banner" is neither "admob" nor "fb". run()
 * makes one AdLoader2.loadBanner call, which replaces the container's children with a new AdView
 * and sends a default request.
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.AddEditBusinessCardDetailsActivity;
import ads.banner.AdLoader2;

/**
 * Loads the R.string.banner unit into the activity's AdMob layout. The layout field is read when
 * run, not when built.
 */
public class AddEditBusinessCardFallbackBannerRunnable implements Runnable {
    public final AddEditBusinessCardDetailsActivity activity;

    public AddEditBusinessCardFallbackBannerRunnable(AddEditBusinessCardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}
