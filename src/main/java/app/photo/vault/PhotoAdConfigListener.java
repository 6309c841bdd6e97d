/*
 * Sets up the photo screen's ads after a remote config fetch completes. The "banner" value decides
 * which of the two banner views is visible and loaded, and anything other than "admob" or "fb"
 * uses the fallback loader. The "interstitial" value is passed to AdConfigHelper. When that value
 * is "fb", an interstitial is also created, stored on the activity and loaded.
 */
package app.photo.vault;

import android.util.Log;
import android.view.View;

import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.smart.securefoldervaultapp.photoVallet.PhotoActivity;

public class PhotoAdConfigListener implements OnCompleteListener<Boolean> {

    public final PhotoActivity activity;

    public PhotoAdConfigListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Success only affects logging; the remote values are read either way.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            Log.d("TAG", "Config params updated: " + updated);
        }

        String banner = activity.remoteConfig.getString("banner");

        if (banner.equals("admob")) {
            activity.admobBanner.setVisibility(View.VISIBLE);
            activity.fbBanner.setVisibility(View.GONE);
            // The load is queued on the banner view instead of run inline.
            activity.admobBanner.post(new PhotoBannerLoader(activity));

        } else if (banner.equals("fb")) {
            activity.admobBanner.setVisibility(View.GONE);
            activity.fbBanner.setVisibility(View.VISIBLE);
            AdManager.loadFbBanner(activity, activity.fbBanner);

        } else {
            activity.admobBanner.setVisibility(View.VISIBLE);
            activity.fbBanner.setVisibility(View.GONE);
            activity.admobBanner.post(new PhotoFallbackBannerLoader(activity));
        }

        String interstitial = activity.remoteConfig.getString("interstitial");

        AdConfigHelper.applyInterstitialConfig(activity, interstitial);

        // no admob interstitial is loaded on this screen
        if (interstitial.equals("fb")) {
            // The new instance is stored on the activity before loading, so the activity holds the
            // one being loaded.
            activity.fbInterstitialAd = AdManager.createFbInterstitial(activity, activity.fbInterstitialAd);
            AdManager.loadFbInterstitial(activity, activity.fbInterstitialAd);
        }
    }

}
