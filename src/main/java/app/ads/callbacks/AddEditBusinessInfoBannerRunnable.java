/*
 * Loads an AdMob banner into the business-info screen's admobBannerLayout, using the
 * R.string.banner string; AddEditBusinessInfoConfigListener posts it to that layout when "banner"
 * is "admob".
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.AddEditBusinessInfoDetailActivity;
import ads.banner.AdLoader2;

public class AddEditBusinessInfoBannerRunnable implements Runnable {
    public final AddEditBusinessInfoDetailActivity activity;

    public AddEditBusinessInfoBannerRunnable(AddEditBusinessInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity,activity.getResources().getString(R.string.banner), activity.admobBannerLayout);
    }
}
