/*
 * Ties the passport category to the shared edit-entry click behaviour, fixing only the editor
 * class, the two action strings and the request code.
 */
package app.wallet.list;

import com.smart.securefoldervaultapp.wallet.AddEditPassportDetailActivity;
import com.smart.securefoldervaultapp.walletModels.Passport;

/** Opens AddEditPassportDetailActivity for the tapped entry, with a result under request code 602. */
public class PassportClickListener extends EditEntryClickListener {

    public PassportClickListener(PassportAdapter adapter, Passport passport) {
        // The request code 602 differs from licence's 502 and insurance's 702.
        super(adapter, passport, AddEditPassportDetailActivity.class, "action_get_passport_detail", "action_getid_passport", 602);
    }
}
