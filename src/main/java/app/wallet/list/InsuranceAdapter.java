/*
 * Supplies the insurance icon to WalletEntryAdapter and, for each item, a listener that opens that
 * insurance entry.
 */
package app.wallet.list;

import android.content.Context;
import android.view.View;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.walletModels.Insurance;

import java.util.List;

/** Lists insurance entries by title; a tap opens the entry in the editor. */
public class InsuranceAdapter extends WalletEntryAdapter<Insurance> {

    public InsuranceAdapter(List<Insurance> items, Context context) {
        super(items, context, R.drawable.ic_insurance);
    }

    @Override
    public View.OnClickListener clickListener(Insurance item) {
        // Each call makes a fresh InsuranceClickListener tied to this adapter and the given item.
        return new InsuranceClickListener(this, item);
    }
}
