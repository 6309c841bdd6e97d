/*
 * Ties the licence category to the shared edit-entry click behaviour, fixing only the editor
 * class, the two action strings and the request code.
 */
package app.wallet.list;

import com.smart.securefoldervaultapp.wallet.AddEditLicenseDetailActivity;
import com.smart.securefoldervaultapp.walletModels.License;

/** Opens AddEditLicenseDetailActivity for the tapped entry, with a result under request code 502. */
public class LicenseClickListener extends EditEntryClickListener {

    public LicenseClickListener(LicenseAdapter adapter, License license) {
        // The request code 502 differs from passport's 602 and insurance's 702.
        super(adapter, license, AddEditLicenseDetailActivity.class, "action_get_license_detail", "action_getid_license", 502);
    }
}
