/*
 * Runnable that passes the credit card activity, its banner string resource and its
 * admobBannerContainer to AdLoader2.loadBanner.
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.ViewCreditCardDetailActivity;
import ads.banner.AdLoader2;

/**
 * Posted when the banner vendor is neither "admob" nor "fb"; it performs the same load as
 * ViewCreditCardBannerRunnable.
 */
public class ViewCreditCardFallbackBannerRunnable implements Runnable {

    public final ViewCreditCardDetailActivity activity;

    public ViewCreditCardFallbackBannerRunnable(ViewCreditCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only the activity is captured; the resource string and container are looked up each time
        // run executes.
        AdLoader2.loadBanner( activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}
