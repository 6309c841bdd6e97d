/*
 * Adapts BannerAdCallback to IntruderActivity by reading its config and banner views and writing
 * the loaded interstitial back into its fields.
 */
package app.ui.main.callback;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.intruder.IntruderActivity;

import app.ui.ads.AdManager;
import app.ui.ads.AdmobInterstitialHelper;

/** The ads of the break-in alert list; sets the interstitial that the list shows on back. */
public class IntruderAdCallback extends BannerAdCallback {

    public final IntruderActivity intruderActivity;

    public IntruderAdCallback(IntruderActivity activity) {
        // The activity's remoteConfig, bannerAdmob and bannerContainer are read here, so they must
        // be set before this callback is constructed.
        super(activity, activity.remoteConfig, activity.bannerAdmob, activity.bannerContainer);
        this.intruderActivity = activity;
    }

    @Override
    public void loadInterstitial(String network) {
        if (network.equals("fb")) {
            // Any earlier Facebook ad is replaced by a new one before the load starts.
            intruderActivity.fbInterstitialAd = AdManager.createFbInterstitial(intruderActivity, intruderActivity.fbInterstitialAd);
            AdManager.loadFbInterstitial(intruderActivity, intruderActivity.fbInterstitialAd);
        } else {
            // This stores the ad from an earlier load, or null, because the load started here has
            // not completed yet.
            intruderActivity.adMobInterstitialAd = AdmobInterstitialHelper.loadInterstitial(intruderActivity,
                    intruderActivity.getString(R.string.interstitial));
        }
    }
}
