/*
 * Supplies WalletCategoryTestBase with the five categories from insurance to web account, in the
 * same thirteen-argument cat(...) shape as the other wallet category test. Only categories() is
 * overridden, so this class decides just the rows and their order.
 */
package com.smart.securefoldervaultapp.wallet;

import com.smart.securefoldervaultapp.walletModels.Insurance;
import com.smart.securefoldervaultapp.walletModels.License;
import com.smart.securefoldervaultapp.walletModels.Passport;
import com.smart.securefoldervaultapp.walletModels.SocialNetwork;
import com.smart.securefoldervaultapp.walletModels.WebAccount;

import java.util.Arrays;
import java.util.List;

/**
 * Insurance, licence, passport, social network, web account. The social network and web account
 * list screens are the first commit's own; social network sends its item under
 * "action_get_social_nework_detail"; the web account's Cancel goes through
 * DismissWebDialogClickListener ({@code webDialog}); the licence delete answers
 * "action_edit_license"; the insurance list posts InsuranceBannerRunnable itself.
 */
public class WalletInsuranceToWebAccountTest extends WalletCategoryTestBase {

    /**
     * The number pairs again differ by one, from 501 and 502 for licence up to 1201 and 1202 for
     * web account. The single number after each view activity, such as 1007 for insurance, is
     * passed as written.
     */
    @Override
    List<Cat> categories() {
        // Insurance is the only row with a null third string, and the only one ending in Ads.NONE.
        // Web account is the only row that fills the fourth string, and it passes a sentence
        // rather than an action name. The social network key is kept exactly as spelled.
        return Arrays.asList(
                cat("Insurance", ViewInsuranceDetailActivity.class, 1007, AddEditInsuranceDetailActivity.class, Insurance.class, 701, 702,
                        "action_get_insurance_detail", "action_getid_insurance", null, null, Ads.ADMOB, Ads.NONE),
                cat("Licence", ViewLicenseDetailActivity.class, 1005, AddEditLicenseDetailActivity.class, License.class, 501, 502,
                        "action_get_license_detail", "action_getid_license", "action_edit_license", null, Ads.LISTENER, Ads.LISTENER),
                cat("Passport card", ViewPassportDetailActivity.class, 1006, AddEditPassportDetailActivity.class, Passport.class, 601, 602,
                        "action_get_passport_detail", "action_getid_passport", "action_delete_passport", null, Ads.LISTENER, Ads.LISTENER),
                cat("Social Network", ViewSocialNetworkDetailActivity.class, 1009, AddEditSocialNetworkDetailActivity.class, SocialNetwork.class, 901, 902,
                        "action_get_social_nework_detail", "action_getid_social_network", "action_delete_social_network", null, Ads.LISTENER, Ads.LISTENER),
                cat("Web account", ViewWebAccountDetailActivity.class, 1012, AddEditWebAccountDetailActivity.class, WebAccount.class, 1201, 1202,
                        "action_get_web_account_detail", "action_getid_web_account", "action_delete_web_account", "There is no Detail in Web Account.", Ads.LISTENER, Ads.LISTENER));
    }
}
