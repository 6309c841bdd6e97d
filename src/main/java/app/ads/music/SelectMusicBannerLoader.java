/*
 * Runnable posted onto the select-music screen's admobBanner view that loads the ad unit named by
 * the banner string resource into that view.
 */
package app.ads.music;

import ads.banner.AdLoader2;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.music.SelectMusicActivity;

public class SelectMusicBannerLoader implements Runnable{

    public final SelectMusicActivity activity;

    public SelectMusicBannerLoader(SelectMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBanner);
    }

}
