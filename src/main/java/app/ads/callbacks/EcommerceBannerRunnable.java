/*
 * Loads an AdMob banner into the e-commerce edit screen's admobBannerContainer, using the banner
 * ad unit string from resources. It is a Runnable so the load can be queued for later.
 */
package app.ads.callbacks;

import ads.banner.AdLoader2;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.AddEditEcommerceDetailActivity;

public class EcommerceBannerRunnable implements Runnable {

    public final AddEditEcommerceDetailActivity activity;

    public EcommerceBannerRunnable(AddEditEcommerceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }

}
