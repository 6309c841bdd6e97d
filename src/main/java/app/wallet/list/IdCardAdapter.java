/*
 * Supplies the ID card icon to WalletEntryAdapter and, for each item, a listener that opens that
 * ID card.
 */
package app.wallet.list;

import android.content.Context;
import android.view.View;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.walletModels.IdCard;

import java.util.List;

/** Lists ID card entries by title; a tap opens the entry in the editor. */
public class IdCardAdapter extends WalletEntryAdapter<IdCard> {

    public IdCardAdapter(List<IdCard> items, Context context) {
        super(items, context, R.drawable.ic_idcard);
    }

    @Override
    public View.OnClickListener clickListener(IdCard item) {
        // A new listener on every call, bound to this adapter and the given item.
        return new IdCardClickListener(this, item);
    }
}
