/*
 * Runnable that, when run, loads the banner string resource into the web account activity's
 * bannerView through AdLoader2.loadBanner.
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.AddEditWebAccountDetailActivity;

import ads.banner.AdLoader2;

/**
 * Posted for banner values other than "admob" and "fb"; does the same load as
 * WebAccountBannerRunnable.
 */
public class AddEditWebAccountFallbackBannerRunnable implements Runnable {

    public final AddEditWebAccountDetailActivity activity;

    public AddEditWebAccountFallbackBannerRunnable(AddEditWebAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The activity reference is final and not checked, so the load always targets the
        // constructor's activity, and a null one throws here.
        AdLoader2.loadBanner(activity, activity.getResources()
                .getString(R.string.banner), activity.bannerView);
    }
}
