/*
 * Chooses and loads the select-music screen's ads after a remote config fetch completes. The
 * "banner" value decides which banner view is visible and how it is loaded. The "interstitial"
 * value goes to AdConfigHelper and then selects which interstitial is loaded. All state lives on
 * the SelectMusicActivity, whose remoteConfig and banner views must exist before the callback
 * runs.
 */
package app.ads.music;

import android.util.Log;
import android.view.View;

import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;
import app.ui.ads.AdmobInterstitialHelper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.music.SelectMusicActivity;

public class SelectMusicAdConfigListener implements OnCompleteListener<Boolean> {

    public final SelectMusicActivity activity;

    public SelectMusicAdConfigListener(SelectMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The values below are read whether or not the fetch succeeded.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            Log.d("TAG", "Config params updated: " + updated);
        }

        String banner = activity.remoteConfig.getString("banner");

        if (banner.equals("admob")) {
            activity.admobBanner.setVisibility(View.VISIBLE);
            activity.fbBanner.setVisibility(View.GONE);

            // The load is posted to the banner view rather than run directly.
            activity.admobBanner.post(new SelectMusicBannerLoader(activity));

        } else if (banner.equals("fb")) {
            activity.admobBanner.setVisibility(View.GONE);
            activity.fbBanner.setVisibility(View.VISIBLE);
            AdManager.loadFbBanner(activity, activity.fbBanner);

        } else {
            activity.admobBanner.setVisibility(View.VISIBLE);
            activity.fbBanner.setVisibility(View.GONE);
            activity.admobBanner.post(new SelectMusicFallbackBannerLoader(activity));
        }

        String interstitial = activity.remoteConfig.getString("interstitial");

        AdConfigHelper.applyInterstitialConfig(activity, interstitial);

        if (interstitial.equals("admob")) {
            AdmobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));

        } else if (interstitial.equals("fb")) {
            // A new instance is built from the activity's current one and stored back before
            // loading, so loadFbInterstitial gets the stored instance.
            activity.fbInterstitialAd = AdManager.createFbInterstitial(activity, activity.fbInterstitialAd);
            AdManager.loadFbInterstitial(activity, activity.fbInterstitialAd);

        } else {
            AdmobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }

}
