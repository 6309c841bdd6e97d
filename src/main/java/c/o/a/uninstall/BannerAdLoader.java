/*
 * Loads the ad unit from the banner_300X250 string resource into the activity's admobBannerFrame;
 * ConfigFetchCompleteListener posts it to that frame when square_ads is admob_banner.
 */
package c.o.a.uninstall;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.settings.UninstallProtectionActivity;

import ads.banner.AdLoader2;

public class BannerAdLoader implements Runnable {
    public final UninstallProtectionActivity activity;

    // constructor
    public BannerAdLoader(UninstallProtectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity, activity.getResources().getString(R.string.banner_300X250), activity.admobBannerFrame);
    }
}
