/*
 * Posted by AddEditEmailAccountConfigListener for banner values other than "admob" and "fb". run()
 * delegates once to AdLoader2.loadBanner, which clears the container and adds a new AdView that
 * starts its request.
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.AddEditEmailAccountDetailActivity;
import ads.banner.AdLoader2;

/**
 * Loads the banner whose unit id is the banner string resource into the activity's
 * admobBannerContainer.
 */
public class AddEditEmailAccountFallbackBannerRunnable implements Runnable {

    public final AddEditEmailAccountDetailActivity activity;

    public AddEditEmailAccountFallbackBannerRunnable(AddEditEmailAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner( activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}
