/*
 * After the splash screen's remote config fetch, logs on success whether any values changed, then
 * reads "interstitial_app_loading" to pick the app-loading interstitial. "fb" builds a Facebook
 * InterstitialAd for the fb_Interstitial_app_loading unit, stores it on the activity and loads it
 * with SplashFacebookInterstitialListener attached; "admob" and any other value call
 * activity.loadInterstitialAd.
 */
package app.ui;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.SplashActivity;

import app.util.DebugLog;

public class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {
    public final SplashActivity activity;

    public RemoteConfigCompleteListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.logValue("Config params updated: ", updated, "TAG");
        }

        // Read even after a failed fetch, so the choice then rests on whatever values remoteConfig
        // already holds.
        String interstitialAds = activity.remoteConfig.getString("interstitial_app_loading");

        if (interstitialAds.equals("admob")) {
            activity.loadInterstitialAd();
        } else if (interstitialAds.equals("fb")) {
            activity.facebookInterstitialAd = new InterstitialAd(
                    activity,
                    activity.getResources().getString(R.string.fb_Interstitial_app_loading)
            );
            SplashFacebookInterstitialListener listener = new SplashFacebookInterstitialListener(activity);
            // The listener goes in through the load config built from the same ad, so it receives
            // that ad's load and display events.
            activity.facebookInterstitialAd.loadAd(activity.facebookInterstitialAd
                    .buildLoadAdConfig()
                    .withAdListener(listener)
                    .build());
        } else {
            activity.loadInterstitialAd();
        }
    }
}
