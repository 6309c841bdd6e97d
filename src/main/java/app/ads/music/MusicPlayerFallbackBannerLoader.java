/*
 * Loads an AdMob banner into MusicPlayerActivity's admobBanner view, using the banner string
 * resource as the unit id. Its only state is the activity, so running one instance again repeats
 * the same load.
 */
package app.ads.music;

import ads.banner.AdLoader2;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.music.MusicPlayerActivity;

/**
 * Same load as MusicPlayerBannerLoader; used when the remote banner value is neither admob nor fb.
 */
public class MusicPlayerFallbackBannerLoader implements Runnable{

    public final MusicPlayerActivity activity;

    public MusicPlayerFallbackBannerLoader(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBanner);
    }

}
