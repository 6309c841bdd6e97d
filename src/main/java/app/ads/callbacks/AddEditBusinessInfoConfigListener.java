/*
 * Picks the banner and interstitial ad providers for the business-info screen once a remote config
 * fetch completes. The task result is only logged. Both choices are read from the activity's
 * remoteConfig whatever the outcome, so a failed fetch still sets up ads from the values already
 * held. Each choice is an exact match on "admob" or "fb", and the two are made independently.
 */
package app.ads.callbacks;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.AddEditBusinessInfoDetailActivity;
import app.util.DebugLog;
import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;
import app.ui.ads.AdmobInterstitialHelper;

public class AddEditBusinessInfoConfigListener implements OnCompleteListener<Boolean> {
    /**
     * Screen whose public fields this listener reads and overwrites, including both banner layouts
     * and facebookInterstitialAd.
     */
    public final AddEditBusinessInfoDetailActivity activity;

    public AddEditBusinessInfoConfigListener(AddEditBusinessInfoDetailActivity activity) {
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
            // Posting defers the load to the layout's UI message queue, so it runs after this
            // callback returns.
            activity.admobBannerLayout.post(new AddEditBusinessInfoBannerRunnable(activity));
        } else if (bannerType.equals("fb")) {
            activity.admobBannerLayout.setVisibility(View.GONE);
            activity.facebookBannerLayout.setVisibility(View.VISIBLE);
            AdManager.loadFacebookBanner(activity,activity.facebookBannerLayout);
        } else {
            // Unknown provider falls back to AdMob
            activity.admobBannerLayout.setVisibility(View.VISIBLE);
            activity.facebookBannerLayout.setVisibility(View.GONE);
            activity.admobBannerLayout.post(new AddEditBusinessInfoFallbackBannerRunnable(activity));
        }

        String interstitialType = activity.remoteConfig.getString("interstitial");
        // The raw string is stored before branching, so an unrecognised value is stored unchanged
        // while the AdMob interstitial still loads.
        AdConfigHelper.setInterstitialType(activity, interstitialType);
        if (interstitialType.equals("admob")) {
            AdmobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialType.equals("fb")) {
            // The field is replaced with whatever prepareInterstitial returns for the old value,
            // and only that new object is loaded next.
            activity.facebookInterstitialAd = AdManager.prepareInterstitial(activity, activity.facebookInterstitialAd);
            AdManager.loadInterstitial(activity, activity.facebookInterstitialAd);
        } else {
            AdmobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
