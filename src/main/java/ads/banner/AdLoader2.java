/*
 * Builds AdMob banner and native ad requests for a screen and starts each one with a fresh default
 * AdRequest. A banner replaces whatever the container held with a new AdView. A native ad is
 * handed to NativeAdLoadedListener for its frame. Failures of either kind go to
 * NativeAdEventListener, which logs them. loadBannerAd and loadNative only delegate to loadBanner
 * and loadNativeAd.
 */
package ads.banner;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ads.NativeAdEventListener;
import app.ads.NativeAdLoadedListener;

/** Loads AdMob banners and native ads into the frames of a screen. */
public class AdLoader2 {

    /** Puts an AdMob banner of {@code unit} into {@code container} and starts loading it. */
    public static void loadBanner(Activity activity, String unit, ViewGroup container) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(unit);
        adView.setAdListener(new NativeAdEventListener());
        // Clearing first keeps a single banner in the container even when this is called again for
        // the same container.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void loadBannerAd(Activity activity, String unit, ViewGroup container) {
        loadBanner(activity, unit, container);
    }

    public static void loadNativeAd(Activity activity, String unit, FrameLayout frame) {
        new AdLoader.Builder(activity, unit)
                .forNativeAd(new NativeAdLoadedListener(activity, frame))
                .withAdListener(new NativeAdEventListener())
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public static void loadNative(Activity activity, String unit, FrameLayout frame) {
        loadNativeAd(activity, unit, frame);
    }
}
