// Stand-in for Google Mobile Ads (play-services-ads), which the package registries here do not serve: a load reports "no fill" on the main looper, unless a test has called fillNextLoadForTest.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {

    private static boolean fillNextLoad;

    private FullScreenContentCallback fullScreenContentCallback;

    protected RewardedAd() {
    }

    // Only tests call this: with true, the next load delivers an ad whose show reports
    // shown, then a reward, then dismissed, all posted on the main looper.
    public static synchronized void fillNextLoadForTest(boolean fill) {
        fillNextLoad = fill;
    }

    /**
     * Context, ad unit id and request are ignored here, whereas the SDK fetches an ad for that
     * unit.
     */
    public static void load(Context context, String adUnitId, AdRequest request, final RewardedAdLoadCallback callback) {
        final boolean fill;
        synchronized (RewardedAd.class) {
            fill = fillNextLoad;
            fillNextLoad = false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                callback.onAdLoaded(new RewardedAd());
            } else {
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * Unlike the SDK, nothing is displayed and the activity is ignored: the reward is granted at
     * once, without the user watching anything.
     */
    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        final FullScreenContentCallback callback = fullScreenContentCallback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            listener.onUserEarnedReward(new RewardItem() {
                @Override
                public int getAmount() {
                    return 1;
                }

                @Override
                public String getType() {
                    return "reward";
                }
            });
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
