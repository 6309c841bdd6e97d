/*
 * Hands MainActivity and its nativeAdContainer6 to AdManager.loadBanner. Wrapping the call as a
 * Runnable lets it be posted or scheduled instead of run inline.
 */
package app.ui;

import app.ui.ads.AdManager;

import com.smart.securefoldervaultapp.MainActivity;

public class BottomSmallNativeAdTask implements Runnable {

    public final MainActivity activity;

    public BottomSmallNativeAdTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // When run, calls AdManager.loadBanner with nativeAdContainer6 as the target.
        AdManager.loadBanner(activity,  activity.nativeAdContainer6);
    }
}
