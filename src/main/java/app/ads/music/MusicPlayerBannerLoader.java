/*
 * Runnable posted onto the player screen's admobBanner view that loads the ad unit named by the
 * banner string resource into that same view.
 */
package app.ads.music;

import ads.banner.AdLoader2;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.music.MusicPlayerActivity;

public class MusicPlayerBannerLoader implements Runnable{

    public final MusicPlayerActivity activity;

    public MusicPlayerBannerLoader(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBanner);
    }

}
