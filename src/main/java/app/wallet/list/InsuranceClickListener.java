/*
 * Ties the insurance category to the shared edit-entry click behaviour; this subclass only fixes
 * the editor class, the two action strings and the request code.
 */
package app.wallet.list;

import com.smart.securefoldervaultapp.wallet.AddEditInsuranceDetailActivity;
import com.smart.securefoldervaultapp.walletModels.Insurance;

/** Opens AddEditInsuranceDetailActivity for the tapped entry, with a result under request code 702. */
public class InsuranceClickListener extends EditEntryClickListener {

    public InsuranceClickListener(InsuranceAdapter adapter, Insurance insurance) {
        // The request code 702 differs from licence's 502 and passport's 602.
        super(adapter, insurance, AddEditInsuranceDetailActivity.class, "action_get_insurance_detail", "action_getid_insurance", 702);
    }
}
