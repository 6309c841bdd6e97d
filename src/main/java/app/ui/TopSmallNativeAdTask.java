/*
 * Defers a banner load: run() passes MainActivity's nativeAdContainer5 to AdManager.loadBanner,
 * and the declared type of that field decides which loadBanner overload runs.
 */
package app.ui;

import app.ui.ads.AdManager;

import com.smart.securefoldervaultapp.MainActivity;

public class TopSmallNativeAdTask implements Runnable {

    public final MainActivity activity;

    public TopSmallNativeAdTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // When run, loads a banner into nativeAdContainer5, holding a strong activity reference.
        AdManager.loadBanner(activity,  activity.nativeAdContainer5);
    }
}
