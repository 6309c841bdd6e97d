/*
 * Runnable posted by MusicAdConfigListener that loads the ad unit named by the banner string
 * resource into the activity's admobBanner view.
 */
package app.ads.music;

import ads.banner.AdLoader2;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.music.MusicActivity;

public class MusicBannerLoader implements Runnable{

    public final MusicActivity activity;

    public MusicBannerLoader(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBanner);
    }

}
