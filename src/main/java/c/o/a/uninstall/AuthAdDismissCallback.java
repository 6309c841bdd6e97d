/*
 * Reacts to the lifecycle of a full-screen AdMob interstitial shown from the fingerprint
 * authentication activity, which it reaches through the wrapped load callback. Whether the ad
 * closes or fails to show, control always goes back to that activity's proceed(). On a normal
 * dismissal, a fresh interstitial is requested first.
 */
package c.o.a.uninstall;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint.InterstitialLoadCallback;

public class AuthAdDismissCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback loadCallback;

    public AuthAdDismissCallback(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG1", "The ad was dismissed.");
        // The reload uses the interstitial_Home ad unit, the same one AuthConfigListener loads.
        loadCallback.activity.loadAdmobInterstitial(loadCallback.activity, loadCallback.activity.getResources().getString(R.string.interstitial_Home));
        loadCallback.activity.proceed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Clears the static interstitial held on AuthByFingerPrint so that field no longer points
        // at the ad that failed.
        AuthByFingerPrint.interstitialAd = null;
        Log.d("TAG1", "The ad failed to show.");
        loadCallback.activity.proceed();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("TAG1", "The ad was shown.");
    }
}
