/*
 * Sets the ad providers for the general-purpose view screen once a remote config fetch finishes.
 * The fetch result is only logged. The "banner" and "interstitial" values are read from the
 * activity's remoteConfig regardless of success, so a failed fetch still configures ads from the
 * values already held. Each value is compared exactly with "admob" and "fb", and the two choices
 * are made independently.
 */
package app.ads.callbacks;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.ViewGeneralPurposeDetailActivity;
import app.util.DebugLog;
import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;
import app.ui.ads.AdmobInterstitialHelper;

public class ViewGeneralPurposeConfigListener implements OnCompleteListener<Boolean> {
    /**
     * Screen whose remoteConfig, banner layouts and facebookInterstitialAd this listener reads or
     * overwrites.
     */
    public final ViewGeneralPurposeDetailActivity activity;

    public ViewGeneralPurposeConfigListener(ViewGeneralPurposeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            DebugLog.logValue("Config params updated: ", updated, "TAG");
        }

        String bannerType = activity.remoteConfig.getString("banner");
        if (bannerType.equals("admob")) {
            activity.admobBannerLayout.setVisibility(View.VISIBLE);
            activity.facebookBannerLayout.setVisibility(View.GONE);
            // GeneralPurposeBannerRunnable is posted rather than run directly, so it executes on
            // the UI queue after this callback returns.
            activity.admobBannerLayout.post(new GeneralPurposeBannerRunnable(activity));
        } else if (bannerType.equals("fb")) {
            activity.admobBannerLayout.setVisibility(View.GONE);
            activity.facebookBannerLayout.setVisibility(View.VISIBLE);
            AdManager.loadFacebookBanner(activity, activity.facebookBannerLayout);
        } else {
            // Unknown provider falls back to AdMob
            activity.admobBannerLayout.setVisibility(View.VISIBLE);
            activity.facebookBannerLayout.setVisibility(View.GONE);
            activity.admobBannerLayout.post(new ViewGeneralPurposeFallbackBannerRunnable(activity));
        }

        String interstitialType = activity.remoteConfig.getString("interstitial");
        // Saves the string as received, so for example "none" is saved as "none" while the AdMob
        // interstitial is loaded.
        AdConfigHelper.setInterstitialType(activity, interstitialType);
        if (interstitialType.equals("admob")) {
            AdmobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialType.equals("fb")) {
            // prepareInterstitial receives the previous ad object and its return value becomes the
            // field, which loadInterstitial then uses.
            activity.facebookInterstitialAd = AdManager.prepareInterstitial(activity, activity.facebookInterstitialAd);
            AdManager.loadInterstitial(activity, activity.facebookInterstitialAd);
        } else {
            AdmobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
