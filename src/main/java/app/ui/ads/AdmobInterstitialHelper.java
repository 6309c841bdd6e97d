/*
 * Keeps one AdMob interstitial in a static field shared by every screen. loadInterstitial starts
 * InterstitialAd.load and returns at once; the callback later stores the ad or clears the field.
 * showInterstitial displays whatever is stored at that moment, so a load must come first and its
 * callback must have run before a show has any effect.
 */
package app.ui.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.smart.securefoldervaultapp.R;

/** Loads the AdMob interstitial when a screen opens and shows it when the screen is left. */
public class AdmobInterstitialHelper {

    /** The last interstitial that loaded: null until one has, and again after a failed load. */
    private static InterstitialAd interstitialAd;

    /**
     * Starts loading the interstitial for {@code unit}. Loading is asynchronous, so this returns
     * the ad stored by an earlier load, or null.
     */
    public static InterstitialAd loadInterstitial(Activity activity, String unit) {
        // Each call sends a new request, and a later callback overwrites the result of an earlier
        // one.
        InterstitialAd.load(activity, unit, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // The callback runs after loadInterstitial has already returned.
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d("TAG", "Interstitial ad failed to load: " + error.getMessage());
                interstitialAd = null;
            }
        });
        // The field is read before the callback has run, so the first call returns null and later
        // calls return the ad from a previous load.
        return interstitialAd;
    }

    public static InterstitialAd load(Activity activity, String unit) {
        return loadInterstitial(activity, unit);
    }

    public static InterstitialAd loadAdmobInterstitial(Activity activity, String unit) {
        return loadInterstitial(activity, unit);
    }

    /** The same load, for the app's interstitial unit. */
    public static InterstitialAd prepareInterstitial(Activity activity) {
        return loadInterstitial(activity, activity.getString(R.string.interstitial));
    }

    public static void showInterstitial(Activity activity) {
        // Nothing happens while no load has succeeded.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }
}
