package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.ViewSocialNetworkDetailActivity;
import ads.banner.AdLoader2;

/**
 * ViewSocialNetworkConfigListener posts this when the banner vendor is exactly "admob". It loads the
 * banner resource unit into admobBannerContainer.
 */
public class SocialNetworkBannerLoader implements Runnable {

    public final ViewSocialNetworkDetailActivity activity;

    public SocialNetworkBannerLoader(ViewSocialNetworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}
