/*
 * Holds the passport screen. Each time run() is called, it asks AdLoader2.loadBanner to replace
 * the children of admobBannerContainer with a new AdView for the R.string.banner unit and to start
 * its request.
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.AddEditPassportDetailActivity;
import ads.banner.AdLoader2;

/**
 * Posted when the banner vendor is neither "admob" nor "fb"; it performs the same load as
 * PassportEditBannerLoader.
 */
public class AddEditPassportFallbackBannerRunnable implements Runnable {

    public final AddEditPassportDetailActivity activity;

    public AddEditPassportFallbackBannerRunnable(AddEditPassportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner( activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}
