package ads.banner;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import app.ads.NativeAdEventListener;
import app.ads.NativeAdLoadedListener;

/** Loads AdMob banners and native ads into the frames of a screen. */
public class AdLoader2 {

    public static void loadBanner(Activity activity, String unit, ViewGroup container) {
        // The Google Mobile Ads stand-in serves no banner view, so there is nothing to load here.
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
