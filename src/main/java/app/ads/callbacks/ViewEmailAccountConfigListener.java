/*
 * Configures the banner and interstitial ads for the email account view screen after a remote
 * config fetch completes. A successful task only adds a log line. Both settings are read from the
 * activity's remoteConfig in every case, so ads are still set up from the values already held if
 * the fetch failed. Each setting is matched exactly against "admob" and "fb", and the two are
 * handled separately.
 */
package app.ads.callbacks;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.ViewEmailAccountDetailActivity;
import app.util.DebugLog;
import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;
import app.ui.ads.AdmobInterstitialHelper;

public class ViewEmailAccountConfigListener implements OnCompleteListener<Boolean> {
    /**
     * Screen whose remoteConfig, two banner layouts and facebookInterstitialAd are read or
     * replaced by this listener.
     */
    public final ViewEmailAccountDetailActivity activity;

    public ViewEmailAccountConfigListener(ViewEmailAccountDetailActivity activity) {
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
            // Posting queues the banner load on the UI thread to run after this callback has
            // finished.
            activity.admobBannerLayout.post(new ViewEmailAccountBannerRunnable(activity));
        } else if (bannerType.equals("fb")) {
            activity.admobBannerLayout.setVisibility(View.GONE);
            activity.facebookBannerLayout.setVisibility(View.VISIBLE);
            AdManager.loadFacebookBanner(activity, activity.facebookBannerLayout);
        } else {
            // Unknown provider falls back to AdMob
            activity.admobBannerLayout.setVisibility(View.VISIBLE);
            activity.facebookBannerLayout.setVisibility(View.GONE);
            activity.admobBannerLayout.post(new ViewEmailAccountFallbackBannerRunnable(activity));
        }

        String interstitialType = activity.remoteConfig.getString("interstitial");
        // The raw value is saved before the branch, so an unknown value is saved unchanged while
        // the AdMob interstitial still loads.
        AdConfigHelper.setInterstitialType(activity, interstitialType);
        if (interstitialType.equals("admob")) {
            AdmobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialType.equals("fb")) {
            // The result of prepareInterstitial on the old object replaces the field, and only
            // that object is then loaded.
            activity.facebookInterstitialAd = AdManager.prepareInterstitial(activity, activity.facebookInterstitialAd);
            AdManager.loadInterstitial(activity, activity.facebookInterstitialAd);
        } else {
            AdmobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
