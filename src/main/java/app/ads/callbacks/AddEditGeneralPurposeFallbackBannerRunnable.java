/*
 * Posted by AddEditGeneralPurposeConfigListener when "banner" is neither "admob" nor "fb". run()
 * makes a single AdLoader2.loadBanner call with the activity's admobBannerContainer, so the
 * container is emptied and given one new AdView that sends a default request.
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.AddEditGeneralPurposeDetailActivity;
import ads.banner.AdLoader2;

/**
 * Loads the banner unit from R.string.banner into the activity's AdMob layout. The layout field is
 * read when this runs, not when it is built.
 */
public class AddEditGeneralPurposeFallbackBannerRunnable implements Runnable {
    public final AddEditGeneralPurposeDetailActivity activity;

    public AddEditGeneralPurposeFallbackBannerRunnable(AddEditGeneralPurposeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity,activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}
