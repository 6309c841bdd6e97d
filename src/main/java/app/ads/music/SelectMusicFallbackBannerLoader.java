/*
 * Loads an AdMob banner into SelectMusicActivity's admobBanner view, reading the unit id from the
 * banner string resource whenever it runs. It holds nothing but the activity.
 */
package app.ads.music;

import ads.banner.AdLoader2;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.music.SelectMusicActivity;

/**
 * Same load as SelectMusicBannerLoader; used when the banner value is neither admob nor fb.
 */
public class SelectMusicFallbackBannerLoader implements Runnable{

    public final SelectMusicActivity activity;

    public SelectMusicFallbackBannerLoader(SelectMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBanner);
    }

}
