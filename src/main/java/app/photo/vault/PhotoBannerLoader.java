/*
 * Runnable posted by PhotoAdConfigListener that loads the ad unit named by the banner string
 * resource into the photo screen's admobBanner view.
 */
package app.photo.vault;

import ads.banner.AdLoader2;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.photoVallet.PhotoActivity;

public class PhotoBannerLoader implements Runnable{

    public final PhotoActivity activity;

    public PhotoBannerLoader(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner(activity, activity.getResources().getString(R.string.banner), activity.admobBanner);
    }

}
