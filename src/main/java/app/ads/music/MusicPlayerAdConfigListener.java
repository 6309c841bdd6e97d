/*
 * Sets up the player screen's banner once a remote config fetch completes. The values "admob" and
 * "fb" pick which banner view is shown and loaded, and any other value uses the fallback loader.
 * The "interstitial" value is only passed to AdConfigHelper; unlike the other config listeners,
 * this one loads no interstitial.
 */
package app.ads.music;

import android.util.Log;
import android.view.View;

import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.smart.securefoldervaultapp.music.MusicPlayerActivity;

public class MusicPlayerAdConfigListener implements OnCompleteListener<Boolean> {

    public final MusicPlayerActivity activity;

    public MusicPlayerAdConfigListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Only the log depends on success; the config values are read whether the fetch succeeded
        // or not.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            Log.d("TAG", "Config params updated: " + updated);
        }

        String banner = activity.remoteConfig.getString("banner");

        if (banner.equals("admob")) {
            activity.admobBanner.setVisibility(View.VISIBLE);
            activity.fbBanner.setVisibility(View.GONE);
            activity.admobBanner.post(new MusicPlayerBannerLoader(activity));

        } else if (banner.equals("fb")) {
            activity.admobBanner.setVisibility(View.GONE);
            activity.fbBanner.setVisibility(View.VISIBLE);
            AdManager.loadFbBanner(activity, activity.fbBanner);

        } else {
            activity.admobBanner.setVisibility(View.VISIBLE);
            activity.fbBanner.setVisibility(View.GONE);
            activity.admobBanner.post(new MusicPlayerFallbackBannerLoader(activity));
        }

        String interstitial = activity.remoteConfig.getString("interstitial");

        // This is the last step; no interstitial field of the activity is set in this method.
        AdConfigHelper.applyInterstitialConfig(activity, interstitial);

    }

}
