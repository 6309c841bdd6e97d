/*
 * Loads an AdMob banner into the e-commerce view screen's admobBannerContainer when run, using the
 * R.string.banner string looked up at that moment.
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.ViewEcommerceDetailActivity;
import ads.banner.AdLoader2;

public class ViewEcommerceBannerRunnable implements Runnable {
    public final ViewEcommerceDetailActivity activity;

    public ViewEcommerceBannerRunnable(ViewEcommerceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity,activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}
