/*
 * Runnable that is posted to a view's queue and loads the 300x250 AdMob banner into
 * SettingNextActivity's admobBanner when square_ads matches no known type.
 */
package c.o.a.uninstall;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.settings.SettingNextActivity;

import ads.banner.AdLoader2;

public class SettingNextBannerFallbackLoader implements Runnable {
    public final SettingNextActivity activity;

    public SettingNextBannerFallbackLoader(SettingNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity, activity.getResources().getString(R.string.banner_300X250), activity.admobBanner);
    }
}
