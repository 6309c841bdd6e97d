/*
 * Handles the splash's AdMob interstitial. Both a dismissal and a failure to show lead to
 * openNextScreen, and once the ad shows, the splash's interstitialAd field is cleared.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.smart.securefoldervaultapp.SplashActivity;

public class FullScreenCallback extends FullScreenContentCallback {
    public final SplashActivity activity;

    public FullScreenCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        // The splash moves on after the user closes the ad, or when it fails to show.
        activity.openNextScreen();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The AdError is neither logged nor inspected; the splash just moves on.
        activity.openNextScreen();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        // An AdMob interstitial is shown at most once, so the reference is dropped here.
        activity.interstitialAd = null;
    }
}
