/*
 * Applies the ad settings for the web account view screen when a remote config fetch completes.
 * The success flag is only logged. Both the "banner" and "interstitial" values are then read from
 * the activity's remoteConfig in every case, so a failed fetch uses the values already held. Each
 * value is matched exactly against "admob" and "fb", and the two are decided separately.
 */
package app.ads.callbacks;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.ViewWebAccountDetailActivity;
import app.util.DebugLog;
import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;
import app.ui.ads.AdmobInterstitialHelper;

public class ViewWebAccountConfigListener implements OnCompleteListener<Boolean> {
    /**
     * Screen whose remoteConfig, banner layouts and facebookInterstitialAd this listener reads or
     * replaces.
     */
    public final ViewWebAccountDetailActivity activity;

    public ViewWebAccountConfigListener(ViewWebAccountDetailActivity activity) {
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
            // Posting defers the banner load to the layout's UI queue until after this callback
            // returns.
            activity.admobBannerLayout.post(new ViewWebAccountBannerRunnable(activity));
        } else if (bannerType.equals("fb")) {
            activity.admobBannerLayout.setVisibility(View.GONE);
            activity.facebookBannerLayout.setVisibility(View.VISIBLE);
            AdManager.loadFacebookBanner(activity, activity.facebookBannerLayout);
        } else {
            // Unknown provider falls back to AdMob
            activity.admobBannerLayout.setVisibility(View.VISIBLE);
            activity.facebookBannerLayout.setVisibility(View.GONE);
            activity.admobBannerLayout.post(new ViewWebAccountFallbackBannerRunnable(activity));
        }

        String interstitialType = activity.remoteConfig.getString("interstitial");
        // Saves the unmodified string before branching, so an unrecognised value is saved as is
        // while an AdMob interstitial loads.
        AdConfigHelper.setInterstitialType(activity, interstitialType);
        if (interstitialType.equals("admob")) {
            AdmobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitialType.equals("fb")) {
            // The field takes whatever prepareInterstitial returns for the old object, and that
            // new object is what gets loaded.
            activity.facebookInterstitialAd = AdManager.prepareInterstitial(activity, activity.facebookInterstitialAd);
            AdManager.loadInterstitial(activity, activity.facebookInterstitialAd);
        } else {
            AdmobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
