/*
 * When run, loads the banner_homewallet_300X250 AdMob unit into bannerSquareAdmob2, the second
 * square slot; AdConfigCompleteListener posts it to a view, so it runs later on the main thread.
 */
package app.ui;

import com.smart.securefoldervaultapp.MainActivity;
import com.smart.securefoldervaultapp.R;

import ads.banner.AdLoader2;

public class BottomBannerLoadRunnable implements Runnable {
    public final MainActivity activity;

    public BottomBannerLoadRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBannerAd(activity, activity.getResources().getString(R.string.banner_homewallet_300X250), activity.bannerSquareAdmob2);
    }
}
