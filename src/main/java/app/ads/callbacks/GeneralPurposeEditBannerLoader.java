package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.AddEditGeneralPurposeDetailActivity;
import ads.banner.AdLoader2;

/**
 * AddEditGeneralPurposeConfigListener posts this when the banner vendor is exactly "admob". It loads
 * the banner resource unit into admobBannerContainer.
 */
public class GeneralPurposeEditBannerLoader implements Runnable {

    public final AddEditGeneralPurposeDetailActivity activity;

    public GeneralPurposeEditBannerLoader(AddEditGeneralPurposeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner( activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}
