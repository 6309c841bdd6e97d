/*
 * Loads a banner, using the ad unit string in R.string.banner, into the credit card screen's
 * bannerView each time run() is called.
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.AddEditCreditCardDetailActivity;

import ads.banner.AdLoader2;

public class CreditCardBannerRunnable implements Runnable {

    public final AddEditCreditCardDetailActivity activity;

    public CreditCardBannerRunnable(AddEditCreditCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The resources and bannerView are read at run time, not when the runnable is built.
        AdLoader2.loadBanner(activity, activity.getResources()
                .getString(R.string.banner), activity.bannerView);
    }
}
