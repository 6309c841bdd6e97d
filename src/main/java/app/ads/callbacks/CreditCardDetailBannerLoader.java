package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.ViewCreditCardDetailActivity;
import ads.banner.AdLoader2;

/**
 * Posted when the banner vendor is neither "admob" nor "fb"; it performs the same load as
 * CreditCardBannerLoader.
 */
public class CreditCardDetailBannerLoader implements Runnable {

    public final ViewCreditCardDetailActivity activity;

    public CreditCardDetailBannerLoader(ViewCreditCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner( activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}
