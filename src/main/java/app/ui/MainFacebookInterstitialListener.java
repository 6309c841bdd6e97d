/*
 * Listens to MainActivity's Facebook interstitial. Every event is logged under "TAG", and only
 * onInterstitialDismissed acts, by calling startFingerPrintAuth. Showing the ad is left to the
 * activity.
 */
package app.ui;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.smart.securefoldervaultapp.MainActivity;

public class MainFacebookInterstitialListener implements InterstitialAdListener {

    public final MainActivity activity;

    public MainFacebookInterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Clicks, displays and impressions are only logged and change no state.
        Log.d("TAG", "Interstitial ad clicked!");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Loading does not show the ad here; the activity must call show for
        // onInterstitialDismissed ever to run.
        Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");

    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Load errors are only logged; fingerprint authentication is not started on this path.
        Log.e("TAG", "Interstitial ad failed to load: " + error.getErrorMessage());
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("TAG", "Interstitial ad dismissed.");
        // Dismissal is the only event here that moves the flow on, by starting fingerprint
        // authentication.
        activity.startFingerPrintAuth();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("TAG", "Interstitial ad displayed.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "Interstitial ad impression logged!");
    }

}
