/*
 * AdmobBannerLoader runnable that BankAccountAdConfigListener posts when the banner vendor is
 * exactly "admob"; it loads the R.string.banner ad unit into the activity's admobBannerContainer.
 */
package app.ads.callbacks;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.wallet.AddEditBankAccountDetailActivity;
import ads.banner.AdLoader2;

public class BankAccountBannerLoader implements Runnable {

    public final AddEditBankAccountDetailActivity activity;

    public BankAccountBannerLoader(AddEditBankAccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader2.loadBanner( activity, activity.getResources().getString(R.string.banner), activity.admobBannerContainer);
    }
}
