/*
 * Completion callback for a remote config task that sets up the business info screen's ads from
 * the "banner" and "interstitial" strings in remoteConfig. The banner string decides which of the
 * two containers stays visible. It also decides whether a runnable is posted onto
 * admobBannerContainer or AdManager.loadFbBanner runs at once. The interstitial string is stored
 * through AdConfigHelper and then drives either the AdMob load or the AdManager create-then-set
 * path. All state lives on the activity given to the constructor.
 */
package app.ads.callbacks;

import android.view.View;

import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;
import app.ui.ads.AdmobInterstitialHelper;
import app.util.DebugLog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.ViewBusinessInfoDetailActivity;

/**
 * Applies the remote ad settings to the business info view once the config task completes. Exactly
 * one banner container is left visible.
 */
public class ViewBusinessInfoConfigListener implements OnCompleteListener<Boolean> {
    public final ViewBusinessInfoDetailActivity activity;

    public ViewBusinessInfoConfigListener(ViewBusinessInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {

        // This only logs. Banner and interstitial setup below run whether or not this check
        // passes.
        if (task.isSuccessful()) {
            // getResult is only called after isSuccessful, since the Tasks API throws from it for
            // a failed task.
            boolean updated = task.getResult();
            DebugLog.logBoolean("Config params updated: ", updated, "TAG");
        }
        // This must not be null, since equals is called on it. Any value other than "admob" or
        // "fb" takes the AdMob path.
        String bannerProvider = activity.remoteConfig.getString("banner");
        if (bannerProvider.equals("admob")) {
            activity.admobBannerContainer.setVisibility(View.VISIBLE);
            // GONE takes the fb container out of layout entirely, so it occupies no space.
            activity.fbBannerContainer.setVisibility(View.GONE);
            // Posting defers the load to the UI thread, after the visibility change above.
            activity.admobBannerContainer.post(new BusinessInfoBannerRunnable(activity));
        } else if (bannerProvider.equals("fb")) {
            activity.admobBannerContainer.setVisibility(View.GONE);
            activity.fbBannerContainer.setVisibility(View.VISIBLE);
            // Load Facebook banner
            AdManager.loadFbBanner(activity, activity.fbBannerContainer);
        } else {
            activity.admobBannerContainer.setVisibility(View.VISIBLE);
            activity.fbBannerContainer.setVisibility(View.GONE);
            // The posted fallback loads the banner string resource into admobBannerContainer. A
            // value such as "FB" lands here, because matching is case-sensitive.
            activity.admobBannerContainer.post(new ViewBusinessInfoFallbackBannerRunnable(activity));
        }
        // Handle interstitial ad
        String interstitialProvider = activity.remoteConfig.getString("interstitial");
        // The raw value is stored even when it is unrecognised, while loading below falls back to
        // AdMob.
        AdConfigHelper.setInterstitialProvider(activity, interstitialProvider);
        // equals is called on this value as well, so it must not be null.
        if (interstitialProvider.equals("admob")) {
            AdmobInterstitialHelper.loadAdmobInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialProvider.equals("fb")) {
            // Reassign the field before setFbInterstitial reads it.
            activity.fbInterstitialAd = AdManager.createFbInterstitial(activity, activity.fbInterstitialAd);
            // setFbInterstitial is handed the instance just returned by createFbInterstitial.
            AdManager.setFbInterstitial(activity, activity.fbInterstitialAd);
        } else {
            // Unrecognised values, such as "Admob", take the same load as the first branch.
            AdmobInterstitialHelper.loadAdmobInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
