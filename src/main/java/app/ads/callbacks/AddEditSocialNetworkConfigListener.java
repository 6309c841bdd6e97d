/*
 * Sets up banner and interstitial ads for the social-network screen after a remote config fetch
 * completes. The task outcome only controls a log line. The "banner" and "interstitial" values are
 * read from the activity's remoteConfig regardless, so a failed fetch falls back on the values
 * already held. Each value is compared exactly with "admob" and "fb", and the two decisions do not
 * affect each other.
 */
package app.ads.callbacks;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.AddEditSocialNetworkDetailActivity;
import app.util.DebugLog;
import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;
import app.ui.ads.AdmobInterstitialHelper;

public class AddEditSocialNetworkConfigListener implements OnCompleteListener<Boolean> {
    /**
     * Screen whose remoteConfig, banner layouts and facebookInterstitialAd this listener reads or
     * replaces.
     */
    public final AddEditSocialNetworkDetailActivity activity;

    public AddEditSocialNetworkConfigListener(AddEditSocialNetworkDetailActivity activity) {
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
            // Posting to the layout defers the banner load to the UI queue, so it runs after this
            // callback returns.
            activity.admobBannerLayout.post(new AddEditSocialNetworkBannerRunnable(activity));
        } else if (bannerType.equals("fb")) {
            activity.admobBannerLayout.setVisibility(View.GONE);
            activity.facebookBannerLayout.setVisibility(View.VISIBLE);
            AdManager.loadFacebookBanner(activity,activity.facebookBannerLayout);
        } else {
            // Unknown provider falls back to AdMob
            activity.admobBannerLayout.setVisibility(View.VISIBLE);
            activity.facebookBannerLayout.setVisibility(View.GONE);
            activity.admobBannerLayout.post(new AddEditSocialNetworkFallbackBannerRunnable(activity));
        }

        String interstitialType = activity.remoteConfig.getString("interstitial");
        // Records the unmodified string first, so any value other than "admob" or "fb" is recorded
        // as given while an AdMob interstitial loads.
        AdConfigHelper.setInterstitialType(activity, interstitialType);
        if (interstitialType.equals("admob")) {
            AdmobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialType.equals("fb")) {
            // The old ad object is passed to prepareInterstitial and replaced by its result, which
            // is what loadInterstitial then receives.
            activity.facebookInterstitialAd = AdManager.prepareInterstitial(activity, activity.facebookInterstitialAd);
            AdManager.loadInterstitial(activity, activity.facebookInterstitialAd);
        } else {
            AdmobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
