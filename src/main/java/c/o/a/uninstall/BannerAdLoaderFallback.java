/*
 * Does the same load as BannerAdLoader, into admobBannerFrame with the banner_300X250 unit, but is
 * posted when square_ads holds none of the four values ConfigFetchCompleteListener checks.
 */
package c.o.a.uninstall;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.settings.UninstallProtectionActivity;

import ads.banner.AdLoader2;

public class BannerAdLoaderFallback implements Runnable {
    public final UninstallProtectionActivity activity;

    // constructor
    public BannerAdLoaderFallback(UninstallProtectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity, activity.getResources().getString(R.string.banner_300X250), activity.admobBannerFrame);
    }
}
