/*
 * Completion callback for the remote config fetch on the e-commerce detail screen. It reads the
 * "banner" and "interstitial" strings from activity.remoteConfig and sets up ads from them. The
 * banner value shows one container and hides the other, then posts a runnable or hands off to
 * AdManager. The interstitial value is saved via AdConfigHelper before the matching provider loads
 * it.
 */
package app.ads.callbacks;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.ViewEcommerceDetailActivity;
import app.ui.ads.AdManager;
import app.ui.ads.AdmobInterstitialHelper;
import app.ui.ads.AdConfigHelper;
import app.util.DebugLog;

// Picks the banner and interstitial providers once the remote config fetch completes
public class EcommerceAdConfigListener implements OnCompleteListener<Boolean> {

    public final ViewEcommerceDetailActivity activity;

    public EcommerceAdConfigListener(ViewEcommerceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Only the log depends on success; the code below still runs after a failed fetch, reading
        // whatever remoteConfig currently holds.
        if (task.isSuccessful()) {


                DebugLog.logBoolean("Config params updated: ", task.getResult(), "TAG");

        }

        String banner_vendor = activity.remoteConfig.getString("banner");
        // Exact, case-sensitive match; any other spelling uses the last else branch.
        if (banner_vendor.equals("admob")) {
            activity.admobBannerContainer.setVisibility(View.VISIBLE);
            activity.fbBannerContainer.setVisibility(View.GONE);
            activity.admobBannerContainer.post(new ViewEcommerceBannerRunnable(activity));
        } else if (banner_vendor.equals("fb")) {
            activity.admobBannerContainer.setVisibility(View.GONE);
            activity.fbBannerContainer.setVisibility(View.VISIBLE);
            AdManager.showBanner(activity, activity.fbBannerContainer);

        } else {
            activity.admobBannerContainer.setVisibility(View.VISIBLE);
            activity.fbBannerContainer.setVisibility(View.GONE);
            activity.admobBannerContainer.post(new ViewEcommerceFallbackBannerRunnable(activity));
        }
        String interstitial_vendor = activity.remoteConfig.getString("interstitial");
        // The raw string is stored even when it is neither "admob" nor "fb", although that case
        // loads the AdMob interstitial.
        AdConfigHelper.setInterstitialVendor(activity,interstitial_vendor );
        if (interstitial_vendor.equals("admob")) {
            AdmobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        } else if (interstitial_vendor.equals("fb")) {
            // The field is reassigned first so the load call uses the newly created instance.
            activity.fbInterstitialAd = AdManager.createInterstitial(activity,activity.fbInterstitialAd);
            AdManager.loadInterstitial(activity,activity.fbInterstitialAd);
        } else {
            AdmobInterstitialHelper.loadInterstitial(activity, activity.getResources().getString(R.string.interstitial));
        }
    }
}
