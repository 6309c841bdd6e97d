/*
 * Completion callback for a remote config task that sets up the ATM screen's ads from the "banner"
 * and "interstitial" values in the activity's remoteConfig. The banner value leaves either
 * bannerView or fbBannerView visible. It then either posts one of two banner runnables onto
 * bannerView or calls AdManager.loadFbBanner directly. The interstitial value is passed to
 * AdConfigHelper.configureInterstitial, and then either loaded through AdmobInterstitialHelper or
 * obtained and shown through AdManager. Everything it touches is a field of the activity it was
 * built with.
 */
package app.ads.callbacks;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.ViewAtmDetailActivity;

import app.ui.ads.AdConfigHelper;
import app.ui.ads.AdManager;
import app.ui.ads.AdmobInterstitialHelper;
import app.util.DebugLog;

/**
 * Runs when the remote config fetch completes and picks the banner and interstitial network from
 * the "banner" and "interstitial" values.
 */
public class ViewAtmConfigListener implements OnCompleteListener<Boolean> {
    public final ViewAtmDetailActivity activity;

    public ViewAtmConfigListener(ViewAtmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // A failed fetch only skips this log line; the values below are still read.
        if (task.isSuccessful()) {
            // getResult is only called on success, because the Tasks API throws from it when the
            // task failed.
            final boolean updated = task.getResult();
            DebugLog.log("Config params updated: ", updated, "TAG");
        }
        // The ad network for banner and interstitial comes from remote config
        final String banner = activity.remoteConfig.getString("banner");
        // Exactly one of the two banner views is left visible in each branch.
        if (banner.equals("admob")) {
            activity.bannerView.setVisibility(View.VISIBLE);
            activity.fbBannerView.setVisibility(View.GONE);
            // post queues the load on the UI thread, after the visibility changes above.
            activity.bannerView.post(new ViewAtmBannerRunnable(activity));
        } else if (banner.equals("fb")) {
            activity.bannerView.setVisibility(View.GONE);
            activity.fbBannerView.setVisibility(View.VISIBLE);
            // Unlike the other two branches, the fb banner is loaded right here instead of being
            // posted.
            AdManager.loadFbBanner(activity, activity.fbBannerView);
        } else {
            activity.bannerView.setVisibility(View.VISIBLE);
            activity.fbBannerView.setVisibility(View.GONE);
            activity.bannerView.post(new ViewAtmFallbackBannerRunnable(activity));
        }
        // This must not be null, since equals is called on it, and matching is case-sensitive.
        final String inter = activity.remoteConfig.getString("interstitial");
        // configureInterstitial runs for every value, before the network-specific load.
        AdConfigHelper.configureInterstitial(activity, inter);
        if (inter.equals("admob")) {
            AdmobInterstitialHelper.loadInterstitial(activity, activity.getResources()
                    .getString(R.string.interstitial));
        } else if (inter.equals("fb")) {
            // The instance is stored back on the activity and shown at once.
            activity.interstitialAd = AdManager
                    .getOrCreateInterstitial(activity, activity.interstitialAd);
            // showInterstitial gets the instance returned above, not the field's earlier value.
            AdManager.showInterstitial(activity, activity.interstitialAd);
        } else {
            // Any other value, such as "Admob" or "FB", reaches this same load, after
            // AdConfigHelper has received the raw value.
            AdmobInterstitialHelper.loadInterstitial(activity, activity.getResources()
                    .getString(R.string.interstitial));
        }

    }
}
