package app.ui.main.callback;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.intruder.IntruderDetailActivity;

import app.ui.ads.AdmobInterstitialHelper;

/**
 * The ads of the break-in photo pager. The pager shows only the AdMob interstitial on back, so
 * only that one is loaded.
 */
public class IntruderDetailAdCallback extends BannerAdCallback {

    public IntruderDetailAdCallback(IntruderDetailActivity activity) {
        super(activity, activity.adManager, activity.bannerAdmob, activity.bannerContainer);
    }

    @Override
    public void loadInterstitial(String network) {
        if (!network.equals("fb")) {
            AdmobInterstitialHelper.loadInterstitial(activity, activity.getString(R.string.interstitial));
        }
    }
}
