/*
 * Loads an AdMob banner into PhotoActivity's admobBanner view, reading the unit id from the banner
 * string resource each time it runs. The activity reference is its only state.
 */
package app.photo.vault;

import ads.banner.AdLoader2;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.photoVallet.PhotoActivity;

/**
 * Same load as PhotoBannerLoader; used when the banner value is neither admob nor fb.
 */
public class PhotoFallbackBannerLoader implements Runnable{

    public final PhotoActivity activity;

    public PhotoFallbackBannerLoader(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBanner);
    }

}
