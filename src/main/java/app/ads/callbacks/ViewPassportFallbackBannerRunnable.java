/*
 * Loads an AdMob banner into the passport detail screen's admobBannerContainer, with the unit id
 * read from the banner string resource each time it runs. Its only state is the activity it was
 * built with.
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.ViewPassportDetailActivity;
import ads.banner.AdLoader2;

/**
 * Performs the same load as ViewPassportBannerLoader: the banner resource unit into the activity's
 * admobBannerContainer.
 */
public class ViewPassportFallbackBannerRunnable implements Runnable {

    public final ViewPassportDetailActivity activity;

    public ViewPassportFallbackBannerRunnable(ViewPassportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner( activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}
