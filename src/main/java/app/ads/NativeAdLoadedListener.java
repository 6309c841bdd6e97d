/*
 * Receives callbacks from the AdMob AdLoader built in AdLoader2.loadNativeAd. It holds the screen
 * and its frame, and the only thing it changes when a native ad arrives is the frame's visibility.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/** Keeps the AdMob native frame visible once an ad arrives, unless the screen is closing. */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final Activity activity;
    public final FrameLayout frameLayout;

    public NativeAdLoadedListener(Activity activity, FrameLayout frameLayout) {
        this.activity = activity;
        this.frameLayout = frameLayout;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // Either state stops the update, so a closing or destroyed screen is left untouched.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        frameLayout.setVisibility(View.VISIBLE);
    }
}
