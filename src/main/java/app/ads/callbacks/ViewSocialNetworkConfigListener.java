/*
 * Handles the end of the social network detail screen's remote config fetch. It first reads
 * "banner" to choose which of the two banner containers to show and starts that container's load.
 * It then reads "interstitial", stores it through AdConfigHelper and prepares the matching
 * interstitial. It reads remoteConfig, admobBannerContainer and fbBannerContainer directly from
 * the activity, so all three must be set before the fetch completes.
 */
package app.ads.callbacks;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.smart.securefoldervaultapp.wallet.ViewSocialNetworkDetailActivity;
import app.ui.ads.AdManager;
import app.ui.ads.AdmobInterstitialHelper;
import app.ui.ads.AdConfigHelper;
import app.util.DebugLog;

// Picks the banner and interstitial providers once the remote config fetch completes
public class ViewSocialNetworkConfigListener implements OnCompleteListener<Boolean> {

    public final ViewSocialNetworkDetailActivity activity;

    public ViewSocialNetworkConfigListener(ViewSocialNetworkDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on success and failure alike; the vendors are read from remoteConfig either way, and
     * only the log depends on success.
     */
    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {


                // getResult is read only on this branch, where the task has a result to give.
                DebugLog.logBoolean("Config params updated: ", task.getResult(), "TAG");

        }

        // The match is exact and case-sensitive. "fb" selects the fb banner, and every other
        // value, "FB" included, shows the admob container.
        String banner_vendor = activity.remoteConfig.getString("banner");
        if (banner_vendor.equals("admob")) {
            activity.admobBannerContainer.setVisibility(View.VISIBLE);
            activity.fbBannerContainer.setVisibility(View.GONE);
            // Posted so the load runs after this callback, with the container already made
            // visible.
            activity.admobBannerContainer.post(new SocialNetworkBannerLoader(activity));
        } else if (banner_vendor.equals("fb")) {
            activity.admobBannerContainer.setVisibility(View.GONE);
            activity.fbBannerContainer.setVisibility(View.VISIBLE);
            // The fb banner is not posted; AdManager.showBanner runs inside this callback.
            AdManager.showBanner(activity, activity.fbBannerContainer);

        } else {
            activity.admobBannerContainer.setVisibility(View.VISIBLE);
            activity.fbBannerContainer.setVisibility(View.GONE);
            // An unrecognised vendor gets the same visibility as "admob", but its load goes
            // through the fallback runnable.
            activity.admobBannerContainer.post(new ViewSocialNetworkFallbackBannerRunnable(activity));
        }
        // The interstitial check works like the banner check: a value such as "Admob" matches
        // neither name and takes the admob path below.
        String interstitial_vendor = activity.remoteConfig.getString("interstitial");
        // This must come before the checks below, which read the vendor back from AdConfigHelper
        // rather than the local variable.
        AdConfigHelper.setInterstitialVendor(activity,interstitial_vendor );
        // Both "admob" and unrecognised values prepare the admob interstitial.
        if (AdConfigHelper.getInterstitialVendor(activity).equals("admob")) {
            AdmobInterstitialHelper.prepareInterstitial(activity);
        } else if (AdConfigHelper.getInterstitialVendor(activity).equals("fb")) {
            // The fb path passes null to requestInterstitial instead of this activity.
            AdManager.requestInterstitial(null);
        } else {
            AdmobInterstitialHelper.prepareInterstitial(activity);
        }
    }
}
