/*
 * Picks the interstitial network for the break-in photo pager, while BannerAdCallback is given the
 * activity's remote config, AdMob banner and container for the banner.
 */
package app.ui.main.callback;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.intruder.IntruderDetailActivity;

import app.ui.ads.AdManager;
import app.ui.ads.AdmobInterstitialHelper;

/** The ads of the break-in photo pager; sets the Facebook interstitial that the pager shows on back. */
public class IntruderDetailAdCallback extends BannerAdCallback {

    public final IntruderDetailActivity detailActivity;

    public IntruderDetailAdCallback(IntruderDetailActivity activity) {
        super(activity, activity.remoteConfig, activity.bannerAdmob, activity.bannerContainer);
        this.detailActivity = activity;
    }

    @Override
    public void loadInterstitial(String network) {
        // Only the exact string "fb" selects Facebook; any other value goes to AdMob, and a null
        // network throws NullPointerException.
        if (network.equals("fb")) {
            // The new ad is stored on the activity before it loads, so the activity's field holds
            // the instance being loaded.
            detailActivity.fbInterstitialAd = AdManager.createFbInterstitial(detailActivity, detailActivity.fbInterstitialAd);
            AdManager.loadFbInterstitial(detailActivity, detailActivity.fbInterstitialAd);
        } else {
            AdmobInterstitialHelper.loadInterstitial(activity, activity.getString(R.string.interstitial));
        }
    }
}
