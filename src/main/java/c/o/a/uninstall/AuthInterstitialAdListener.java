/*
 * Listens to a Facebook Audience Network interstitial loaded for the fingerprint authentication
 * activity. Only dismissal hands control back, by calling the activity's proceed(); every other
 * callback just logs.
 */
package c.o.a.uninstall;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;

public class AuthInterstitialAdListener implements InterstitialAdListener {

    public final AuthByFingerPrint activity;

    public AuthInterstitialAdListener(AuthByFingerPrint activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("TAG", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("TAG", "Interstitial ad dismissed.");
        activity.proceed();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A load error only logs; this listener calls proceed() only after a dismissal, never on
        // failure.
        Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("TAG", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "Interstitial ad impression logged!");
    }
}
