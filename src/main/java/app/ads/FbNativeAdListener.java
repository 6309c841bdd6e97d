/*
 * Reacts to the events of one Audience Network native ad, whose activity and layout are fixed at
 * construction. Only onError and onAdLoaded change the UI, by toggling the layout's visibility.
 * The media, click and impression callbacks only log.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

/**
 * Shows or hides the container of an Audience Network native ad: an error hides it, a load of
 * this listener's own ad shows it.
 */
public class FbNativeAdListener implements NativeAdListener {

    /**
     * Compared by reference in onAdLoaded, so only a load event for this exact instance shows the
     * layout.
     */
    public final NativeAd nativeAd;
    public final Activity activity;
    public final NativeAdLayout nativeAdLayout;

    public FbNativeAdListener(NativeAd nativeAd, Activity activity, NativeAdLayout nativeAdLayout) {
        this.nativeAd = nativeAd;
        this.activity = activity;
        this.nativeAdLayout = nativeAdLayout;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.d("TAG", "Native ad media downloaded.");
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("TAG", "Native ad failed to load: " + error.getErrorMessage());
        // Any error hides the layout, with no check of which ad failed or of the activity's state.
        nativeAdLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A load for another ad, or after the screen has closed, is ignored.
        if (ad != nativeAd || activity.isFinishing()) {
            return;
        }
        nativeAdLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("TAG", "Native ad clicked.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "Native ad impression logged.");
    }
}
