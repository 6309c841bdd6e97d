/*
 * Moves SplashActivity2 on to the app once the interstitial that SplashInterstitialLoadCallback
 * showed is dismissed or fails to show, by calling proceedToApp on the owner's activity. When the
 * ad appears, it clears the activity's interstitialAd reference.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdFullScreenCallback extends FullScreenContentCallback {
    public final SplashInterstitialLoadCallback owner;

    public AdFullScreenCallback(SplashInterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        // The app continues after the user closes the ad, or when it fails to show.
        owner.activity.proceedToApp(owner.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.activity.proceedToApp(owner.activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        owner.activity.interstitialAd = null;
    }
}
