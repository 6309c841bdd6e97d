/*
 * Runnable that passes the email account activity, its banner string resource and its
 * admobBannerLayout to AdLoader2.loadBanner.
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.ViewEmailAccountDetailActivity;
import ads.banner.AdLoader2;

/**
 * Posted when "banner" is unrecognised. It does the same load as ViewEmailAccountBannerRunnable,
 * on the main thread.
 */
public class ViewEmailAccountFallbackBannerRunnable implements Runnable {
    public final ViewEmailAccountDetailActivity activity;

    public ViewEmailAccountFallbackBannerRunnable(ViewEmailAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The resource and layout are read when run executes; a null activity from the constructor
        // would throw here.
        AdLoader2.loadBanner(activity,activity.getResources().getString(R.string.banner), activity.admobBannerLayout);
    }
}
