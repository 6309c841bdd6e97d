/*
 * Applies remote-config ad settings to SettingActivity once a fetch completes. The square_ads key
 * makes exactly one of four ad views visible and starts that ad loading. The interstitial key is
 * recorded through AdConfigHelper and decides between an AdMob and a Facebook interstitial. Both
 * keys are read even after a failed fetch, and unknown values fall back to AdMob.
 */
package c.o.a.uninstall;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.settings.SettingActivity;

import ads.banner.AdLoader2;
import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;
import app.ui.ads.AdmobInterstitialHelper;

public class SettingsConfigListener implements OnCompleteListener<Boolean> {
    public final SettingActivity activity;

    public SettingsConfigListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // A failed fetch only skips this log; the ad setup below still runs.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            Log.d("TAG", "Config params updated: " + updated);
        }
        String bannerType = activity.remoteConfig.getString("square_ads");
        if (bannerType.equals("admob_banner")) {
            // Each branch sets all four views, so exactly one ad slot ends up visible.
            activity.fbNativeCard.setVisibility(View.GONE);
            activity.admobNativeCard.setVisibility(View.GONE);
            activity.admobBanner.setVisibility(View.VISIBLE);
            activity.fbBanner.setVisibility(View.GONE);
            // Posted so the banner loads after this callback returns and the visibility change has
            // been queued.
            activity.admobBanner.post(new SettingsBannerLoader(activity));
        } else if (bannerType.equals("admob_native")) {
            activity.fbNativeCard.setVisibility(View.GONE);
            activity.admobNativeCard.setVisibility(View.VISIBLE);
            activity.admobBanner.setVisibility(View.GONE);
            activity.fbBanner.setVisibility(View.GONE);
            AdLoader2.loadNativeAd(activity, activity.getResources().getString(R.string.native_ad), activity.admobNativeCard);
        } else if (bannerType.equals("fb_banner")) {
            activity.fbNativeCard.setVisibility(View.GONE);
            activity.admobNativeCard.setVisibility(View.GONE);
            activity.admobBanner.setVisibility(View.GONE);
            activity.fbBanner.setVisibility(View.VISIBLE);
            AdManager.loadBanner(activity, activity.fbBanner);
        } else if (bannerType.equals("fb_native")) {
            activity.fbNativeCard.setVisibility(View.VISIBLE);
            activity.admobNativeCard.setVisibility(View.GONE);
            activity.admobBanner.setVisibility(View.GONE);
            activity.fbBanner.setVisibility(View.GONE);
            AdManager.loadNativeAd(activity, activity.nativeAdContainer);
        } else {
            activity.fbNativeCard.setVisibility(View.GONE);
            activity.admobNativeCard.setVisibility(View.GONE);
            activity.admobBanner.setVisibility(View.VISIBLE);
            activity.fbBanner.setVisibility(View.GONE);
            activity.admobBanner.post(new SettingsBannerFallbackLoader(activity));
        }

        String interstitialType = activity.remoteConfig.getString("interstitial");
        // The type is recorded before any load, whatever branch follows.
        AdConfigHelper.setInterstitialType(activity, interstitialType);
        if (interstitialType.equals("admob")) {
            // The AdMob helper's return value is not kept here; only the Facebook branch updates a
            // field.
            AdmobInterstitialHelper.load(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialType.equals("fb")) {
            // The current interstitialAd is passed in, and the returned instance replaces it
            // before loading.
            activity.interstitialAd = AdManager.createInterstitial(activity, activity.interstitialAd);
            AdManager.loadInterstitial(activity, activity.interstitialAd);
        } else {
            AdmobInterstitialHelper.load(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
