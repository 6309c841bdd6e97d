/*
 * Loads an AdMob banner into MusicActivity's admobBanner view. The unit id is read from the banner
 * string resource when it runs, not when it is constructed.
 */
package app.ads.music;

import ads.banner.AdLoader2;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.music.MusicActivity;

/**
 * Same load as MusicBannerLoader; posted when the remote banner value is neither admob nor fb.
 */
public class MusicFallbackBannerLoader implements Runnable{

    public final MusicActivity activity;

    public MusicFallbackBannerLoader(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBanner);
    }

}
