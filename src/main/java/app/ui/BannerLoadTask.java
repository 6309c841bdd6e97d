/*
 * Runnable that loads the 300x250 banner into MainActivity's bannerSquareAdmob2 view, reading the
 * ad unit string from resources each time it runs.
 */
package app.ui;

import com.smart.securefoldervaultapp.MainActivity;
import com.smart.securefoldervaultapp.R;

import ads.banner.AdLoader2;

public class BannerLoadTask implements Runnable {

    public final MainActivity activity;

    public BannerLoadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        AdLoader2.loadBanner(activity,  activity.getResources().getString(R.string.banner_300X250),  activity.bannerSquareAdmob2);
    }
}
