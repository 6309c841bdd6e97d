package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.AddEditBusinessCardDetailsActivity;
import ads.banner.AdLoader2;

/**
 * AddEditBusinessCardConfigListener posts this when the banner vendor is exactly "admob". It loads the
 * banner resource unit into admobBannerContainer.
 */
public class BusinessCardBannerLoader implements Runnable {

    public final AddEditBusinessCardDetailsActivity activity;

    public BusinessCardBannerLoader(AddEditBusinessCardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner( activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}
