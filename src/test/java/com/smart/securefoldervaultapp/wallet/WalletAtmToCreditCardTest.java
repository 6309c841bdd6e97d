/*
 * Feeds five wallet categories to WalletCategoryTestBase, whose tests then run for each of them in
 * order. Each cat call gives the label on the wallet card, the list screen and the request code it
 * is opened with, the editor and model classes, the add and edit request codes, the intent keys
 * for the entry and its id, the result extra for a delete, the empty text, and how the list screen
 * and the editor show banners.
 */
package com.smart.securefoldervaultapp.wallet;

import com.smart.securefoldervaultapp.walletModels.ATM;
import com.smart.securefoldervaultapp.walletModels.BankAccount;
import com.smart.securefoldervaultapp.walletModels.BusinessCard;
import com.smart.securefoldervaultapp.walletModels.BusinessInfo;
import com.smart.securefoldervaultapp.walletModels.CreditCard;

import java.util.Arrays;
import java.util.List;

/**
 * ATM card, bank account, business card, business info, credit card. The credit card's delete goes
 * through DeleteCreditCardClickListener ({@code dao.delete(creditCard)}, no database open/close)
 * and its Cancel through DismissCreditCardDialogClickListener ({@code dialog}); ATM has no delete
 * listener of its own.
 */
public class WalletAtmToCreditCardTest extends WalletCategoryTestBase {

    @Override
    List<Cat> categories() {
        // A null delete key (ATM) makes the delete test skip its result-extra check, and a null
        // empty text falls back to "There is no Detail in" plus the label.
        return Arrays.asList(
                cat("ATM card", ViewAtmDetailActivity.class, 1002, AddEditAtmDetailsActivity.class, ATM.class, 101, 102,
                        "action_get_atm_detail", "action_getid_atm", null, null, Ads.LISTENER, Ads.LISTENER),
                cat("Bank account", ViewBankAccountDetailActivity.class, 1013, AddEditBankAccountDetailActivity.class, BankAccount.class, 201, 202,
                        "action_get_bank_account_detail", "action_getid_bank_account", "action_delete_bank_account", null, Ads.NONE, Ads.LISTENER),
                cat("Business card", ViewBusinessCardDetailActivity.class, 1010, AddEditBusinessCardDetailsActivity.class, BusinessCard.class, 1001, 1002,
                        "action_get_business_card_detail", "action_getid_business_card", "action_delete_business_card", null, Ads.LISTENER, Ads.LISTENER),
                cat("Business info", ViewBusinessInfoDetailActivity.class, 1014, AddEditBusinessInfoDetailActivity.class, BusinessInfo.class, 1301, 1302,
                        "action_get_business_info_detail", "action_getid_business_info", "action_delete_business_info", null, Ads.LISTENER, Ads.LISTENER),
                cat("Credit card", ViewCreditCardDetailActivity.class, 1003, AddEditCreditCardDetailActivity.class, CreditCard.class, 301, 302,
                        "action_get_credit_card_detail", "action_getid_credit_card", "action_delete_credit_card", null, Ads.LISTENER, Ads.LISTENER));
    }
}
