/*
 * Loads an AdMob banner into the social network detail screen's admobBannerContainer, with the
 * unit id taken from the banner string resource at run time. ViewSocialNetworkConfigListener posts
 * it on that container, so it runs after the container is shown.
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.ViewSocialNetworkDetailActivity;
import ads.banner.AdLoader2;

/**
 * Posted when the banner vendor is neither "admob" nor "fb"; it performs the same load as
 * SocialNetworkBannerLoader.
 */
public class ViewSocialNetworkFallbackBannerRunnable implements Runnable {

    public final ViewSocialNetworkDetailActivity activity;

    public ViewSocialNetworkFallbackBannerRunnable(ViewSocialNetworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}
