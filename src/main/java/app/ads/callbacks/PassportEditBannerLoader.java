package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.AddEditPassportDetailActivity;
import ads.banner.AdLoader2;

/**
 * AddEditPassportConfigListener posts this when the banner vendor is exactly "admob". It loads the
 * banner resource unit into admobBannerContainer.
 */
public class PassportEditBannerLoader implements Runnable {

    public final AddEditPassportDetailActivity activity;

    public PassportEditBannerLoader(AddEditPassportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner( activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}
