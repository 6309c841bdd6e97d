/*
 * Loads an AdMob banner into the social-network screen's admobBannerLayout, using the
 * R.string.banner string; AddEditSocialNetworkConfigListener posts it to that layout when "banner"
 * is "admob".
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.AddEditSocialNetworkDetailActivity;
import ads.banner.AdLoader2;

public class AddEditSocialNetworkBannerRunnable implements Runnable {
    public final AddEditSocialNetworkDetailActivity activity;

    public AddEditSocialNetworkBannerRunnable(AddEditSocialNetworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity,activity.getResources().getString(R.string.banner), activity.admobBannerLayout);
    }
}
