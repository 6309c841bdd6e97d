// Stand-in for Google Mobile Ads (play-services-ads), which the package registries here do not serve: a load reports "no fill" on the main looper, unless a test has called fillNextLoadForTest.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {

    private static boolean fillNextLoad;

    private FullScreenContentCallback fullScreenContentCallback;

    protected InterstitialAd() {
    }

    // Only tests call this: with true, the next load delivers an ad whose show reports that it
    // failed to show (as when the app has gone to the background), posted on the main looper.
    public static synchronized void fillNextLoadForTest(boolean fill) {
        fillNextLoad = fill;
    }

    /**
     * Context, ad unit id and request are ignored here, whereas the SDK fetches an ad for that
     * unit.
     */
    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback callback) {
        final boolean fill;
        synchronized (InterstitialAd.class) {
            fill = fillNextLoad;
            fillNextLoad = false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                callback.onAdLoaded(new InterstitialAd());
            } else {
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * Unlike the SDK, which displays the ad full screen over the activity, this stub ignores the
     * activity, shows nothing and only posts a failure to show to the callback, if one is set.
     */
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError(4, "The ad failed to show.", "com.google.android.gms.ads"));
            }
        });
    }
}
