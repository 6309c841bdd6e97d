/*
 * Supplies WalletCategoryTestBase with five categories, from e-commerce to ID card, by overriding
 * categories(); the class declares nothing else, so all other behaviour comes from the base class.
 * Each category is one cat(...) row of thirteen arguments, and the rows are returned in the order
 * listed.
 */
package com.smart.securefoldervaultapp.wallet;

import com.smart.securefoldervaultapp.walletModels.Ecommerce;
import com.smart.securefoldervaultapp.walletModels.EmailAccount;
import com.smart.securefoldervaultapp.walletModels.GeneralPurpose;
import com.smart.securefoldervaultapp.walletModels.HealthandHygiene;
import com.smart.securefoldervaultapp.walletModels.IdCard;

import java.util.Arrays;
import java.util.List;

/**
 * E-commerce, email account, general purpose, health and hygiene, ID card. The e-commerce editor
 * posts EcommerceBannerRunnable itself; the general purpose list's final banner branch posts
 * ViewGeneralPurposeFallbackBannerRunnable; health and hygiene sends its item under the hyphenated
 * key; the ID card's Cancel goes through DismissIdCardDialogClickListener ({@code dialog}).
 */
public class WalletEcommerceToIdCardTest extends WalletCategoryTestBase {

    /**
     * Each cat call takes, in order: a display label, the view activity, a number, the add/edit
     * activity, the model class, two numbers that differ by one in every row (1101 and 1102 for
     * e-commerce, 401 and 402 for ID card), four strings, and two Ads values.
     */
    @Override
    List<Cat> categories() {
        // Strings go in verbatim, hyphen in the health key included. E-commerce leaves the third
        // string null, and every row leaves the fourth null. The ID card row alone starts its Ads
        // pair with NONE. Arrays.asList returns a fixed-size list.
        return Arrays.asList(
                cat("E-commerce", ViewEcommerceDetailActivity.class, 1011, AddEditEcommerceDetailActivity.class, Ecommerce.class, 1101, 1102,
                        "action_get_ecommerce_detail", "action_getid_ecommerce", null, null, Ads.LISTENER, Ads.ADMOB),
                cat("Email account", ViewEmailAccountDetailActivity.class, 1008, AddEditEmailAccountDetailActivity.class, EmailAccount.class, 801, 802,
                        "action_get_email_account_detail", "action_getid_email_account", "action_delete_email_account", null, Ads.LISTENER, Ads.LISTENER),
                cat("General purpose", ViewGeneralPurposeDetailActivity.class, 1015, AddEditGeneralPurposeDetailActivity.class, GeneralPurpose.class, 1401, 1402,
                        "action_get_general_purpose_detail", "action_getid_general_purpose", "action_delete_general_purpose", null, Ads.LISTENER, Ads.LISTENER),
                cat("Health and purpose", ViewHealthAndHygieneDetailActivity.class, 1016, AddEditHealthAndHygieneDetailActivity.class, HealthandHygiene.class, 1501, 1502,
                        "action_get_health-and_hygiene_detail", "action_getid_health_hygiene", "action_delete_health_hygiene", null, Ads.LISTENER, Ads.LISTENER),
                cat("Id card", ViewIdCardDetailActivity.class, 1004, AddEditIdCardDetailActivity.class, IdCard.class, 401, 402,
                        "action_get_id_card_detail", "action_getid_id_card", "action_delete_id_card", null, Ads.NONE, Ads.LISTENER));
    }
}
