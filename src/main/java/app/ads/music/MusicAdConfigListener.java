/*
 * Chooses and loads the music screen's ads once a remote config fetch completes. onComplete reads
 * the "banner" value to pick which of the activity's two banner views is shown and loaded. It then
 * reads "interstitial", hands it to AdConfigHelper, and loads the matching interstitial into the
 * activity's fields. All shared state lives on the MusicActivity, whose remoteConfig, banner views
 * and interstitial fields must exist when the callback fires.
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
import com.smart.securefoldervaultapp.music.MusicActivity;

public class MusicAdConfigListener implements OnCompleteListener<Boolean> {

    public final MusicActivity activity;

    public MusicAdConfigListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Success only affects the log; the values below are read whichever way the fetch ended.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            Log.d("TAG", "Config params updated: " + updated);
        }

        String banner = activity.remoteConfig.getString("banner");

        if (banner.equals("admob")) {
            activity.admobBanner.setVisibility(View.VISIBLE);
            activity.fbBanner.setVisibility(View.GONE);
            // The load is posted to the banner view's queue instead of running inline.
            activity.admobBanner.post(new MusicBannerLoader(activity));

        } else if (banner.equals("fb")) {
            activity.admobBanner.setVisibility(View.GONE);
            activity.fbBanner.setVisibility(View.VISIBLE);
            AdManager.loadFbBanner(activity, activity.fbBanner);

        } else {
            activity.admobBanner.setVisibility(View.VISIBLE);
            activity.fbBanner.setVisibility(View.GONE);
            activity.admobBanner.post(new MusicFallbackBannerLoader(activity));
        }

        String interstitial = activity.remoteConfig.getString("interstitial");

        AdConfigHelper.applyInterstitialConfig(activity, interstitial);

        if (interstitial.equals("admob")) {
            activity.interstitialAd = AdmobInterstitialHelper.loadInterstitial(activity,
                activity.getResources().getString(R.string.interstitial));

        } else if (interstitial.equals("fb")) {
            activity.fbInterstitialAd = AdManager.createFbInterstitial(activity, activity.fbInterstitialAd);
            AdManager.loadFbInterstitial(activity, activity.fbInterstitialAd);

        } else {
            activity.interstitialAd = AdmobInterstitialHelper.loadInterstitial(activity,
                activity.getResources().getString(R.string.interstitial));
        }
    }

}
