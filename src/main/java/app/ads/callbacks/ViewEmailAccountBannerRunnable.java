/*
 * Loads an AdMob banner into the email account view screen's admobBannerLayout, using the
 * R.string.banner string; ViewEmailAccountConfigListener posts it to that layout when "banner" is
 * "admob".
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.ViewEmailAccountDetailActivity;
import ads.banner.AdLoader2;

public class ViewEmailAccountBannerRunnable implements Runnable {
    public final ViewEmailAccountDetailActivity activity;

    public ViewEmailAccountBannerRunnable(ViewEmailAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity,activity.getResources().getString(R.string.banner), activity.admobBannerLayout);
    }
}
