/*
 * Runs when the remote config fetch task ends and picks the ads for UninstallProtectionActivity
 * from two config keys. square_ads decides which of four ad containers is shown and loaded, hides
 * the other three, and falls back to the admob banner for any other value. interstitial is first
 * recorded through AdConfigHelper, then chooses an admob load or an fb create-and-show, again
 * defaulting to admob.
 */
package c.o.a.uninstall;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.settings.UninstallProtectionActivity;

import ads.banner.AdLoader2;
import app.util.DebugLog;
import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;
import app.ui.ads.AdmobInterstitialHelper;

public class ConfigFetchCompleteListener implements OnCompleteListener<Boolean> {
    public final UninstallProtectionActivity activity;

    public ConfigFetchCompleteListener(UninstallProtectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Only a successful fetch is logged; the code below runs either way, reading whatever
        // values remoteConfig holds even after a failed fetch.
        if (task.isSuccessful()) {
            DebugLog.logValue("Config params updated: ", task.getResult(), "TAG");
        }
        final String bannerType = activity.remoteConfig.getString("square_ads");
        // equals is called on the returned value, so getString must return a non-null string; an
        // empty value falls through to the last else.
        if (bannerType.equals("admob_banner")) {
            activity.fbNativeContainer.setVisibility(View.GONE);
            activity.admobNativeFrame.setVisibility(View.GONE);
            activity.admobBannerFrame.setVisibility(View.VISIBLE);
            activity.fbBannerContainer.setVisibility(View.GONE);
            // post queues the load on the frame's message queue, so it runs only after this
            // callback returns.
            activity.admobBannerFrame.post(new BannerAdLoader(activity));

        } else if (bannerType.equals("admob_native")) {
            activity.fbNativeContainer.setVisibility(View.GONE);
            activity.admobNativeFrame.setVisibility(View.VISIBLE);
            activity.admobBannerFrame.setVisibility(View.GONE);
            activity.fbBannerContainer.setVisibility(View.GONE);
            // Native ads are loaded at once here instead of through post.
            AdLoader2.loadNativeAd(activity, activity.getResources().getString(R.string.native_ad), activity.admobNativeFrame);
        } else if (bannerType.equals("fb_banner")) {
            activity.fbNativeContainer.setVisibility(View.GONE);
            activity.admobNativeFrame.setVisibility(View.GONE);
            activity.admobBannerFrame.setVisibility(View.GONE);
            activity.fbBannerContainer.setVisibility(View.VISIBLE);
            AdManager.showBanner(activity, activity.fbBannerContainer);
        } else if (bannerType.equals("fb_native")) {
            activity.fbNativeContainer.setVisibility(View.VISIBLE);
            activity.admobNativeFrame.setVisibility(View.GONE);
            activity.admobBannerFrame.setVisibility(View.GONE);
            activity.fbBannerContainer.setVisibility(View.GONE);
            AdManager.showNativeAd(activity, activity.fbNativeLayout);
        } else {
            activity.fbNativeContainer.setVisibility(View.GONE);
            activity.admobNativeFrame.setVisibility(View.GONE);
            activity.admobBannerFrame.setVisibility(View.VISIBLE);
            activity.fbBannerContainer.setVisibility(View.GONE);
            activity.admobBannerFrame.post(new BannerAdLoaderFallback(activity));
        }
        final String interstitialType = activity.remoteConfig.getString("interstitial");
        // The type is stored before branching, unmatched or empty values included.
        AdConfigHelper.setInterstitialType(activity, interstitialType);
        if (interstitialType.equals("admob")) {
            AdmobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialType.equals("fb")) {
            // The previous fbInterstitial is passed in and the returned instance replaces the
            // field. It is then shown at once, while the admob branches only load.
            activity.fbInterstitial = AdManager.createFbInterstitial(activity, activity.fbInterstitial);
            AdManager.showFbInterstitial(activity, activity.fbInterstitial);
        } else {
            // Any other interstitial value loads the admob interstitial.
            AdmobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
