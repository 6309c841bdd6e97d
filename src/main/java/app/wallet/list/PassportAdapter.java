/*
 * Ties passport entries to the shared WalletEntryAdapter: the base class binds titles and icons,
 * and this subclass supplies the passport icon and a click listener for each row.
 */
package app.wallet.list;

import android.content.Context;
import android.view.View;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.walletModels.Passport;

import java.util.List;

/** Lists passport entries by title; a tap opens the entry in the editor. */
public class PassportAdapter extends WalletEntryAdapter<Passport> {

    public PassportAdapter(List<Passport> items, Context context) {
        super(items, context, R.drawable.ic_passportcard);
    }

    @Override
    public View.OnClickListener clickListener(Passport item) {
        // A new listener on every bind, so each row's listener holds the entry shown in it at that
        // moment.
        return new PassportClickListener(this, item);
    }
}
