/*
 * Deferred banner load for the credit card screen that calls AdLoader2.loadBanner with the
 * activity, its banner string resource and admobBannerContainer.
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.ViewCreditCardDetailActivity;
import ads.banner.AdLoader2;

/**
 * ViewCreditCardConfigListener posts this when the banner vendor is exactly "admob". It loads the
 * banner resource unit into admobBannerContainer.
 */
public class ViewCreditCardBannerRunnable implements Runnable {

    public final ViewCreditCardDetailActivity activity;

    public ViewCreditCardBannerRunnable(ViewCreditCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The fields are read when run executes, so the container is the one the listener has just
        // set visible.
        AdLoader2.loadBanner( activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}
