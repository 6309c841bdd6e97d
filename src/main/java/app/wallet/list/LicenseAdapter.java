/*
 * Ties licence entries to the shared WalletEntryAdapter: the base class binds titles and icons,
 * and this subclass supplies the licence icon and a click listener for each row.
 */
package app.wallet.list;

import android.content.Context;
import android.view.View;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.walletModels.License;

import java.util.List;

/** Lists licence entries by title; a tap opens the entry in the editor. */
public class LicenseAdapter extends WalletEntryAdapter<License> {

    public LicenseAdapter(List<License> items, Context context) {
        super(items, context, R.drawable.ic_license);
    }

    @Override
    public View.OnClickListener clickListener(License item) {
        // A new listener on every bind, so each row's listener holds the entry shown in it at that
        // moment.
        return new LicenseClickListener(this, item);
    }
}
