/*
 * Shows bank accounts in a RecyclerView using the shared wallet item layout. Each row shows the
 * bank name with a fixed bank icon. Binding attaches a BankAccountClickListener that holds this
 * adapter and that row's account, so a tap opens the edit screen through the adapter's context.
 */
package app.wallet.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DebugLog;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.walletModels.BankAccount;

import java.util.List;

public class BankAccountAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The list is read by reference on every count and bind, so any change to it needs an adapter
     * notification before rows update.
     */
    public List<BankAccount> items;

    public BankAccountAdapter(List<BankAccount> list, Context context2) {
        this.items = list;
        this.context = context2;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BankAccountViewHolder holder = (BankAccountViewHolder) viewHolder;
        BankAccount account = this.items.get(position);
        // A new listener is set on each bind, replacing the one left from the item this recycled
        // row showed before.
        holder.itemView.setOnClickListener(new BankAccountClickListener(this, account));
        holder.title.setText(account.bankName);
        holder.image.setImageResource(R.drawable.ic_bankaccount);
    }

    /**
     * Keeps the title and icon views found when the row is inflated, so binding does not search
     * the view tree again.
     */
    public static class BankAccountViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public BankAccountViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.text_view_title);
            this.image = (ImageView) itemView.findViewById(R.id.image_item);
            RelativeLayout cardView = (RelativeLayout) itemView.findViewById(R.id.card_view_item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BankAccountViewHolder(DebugLog.inflate(parent, R.layout.wallet_item_layout, null));
    }
}
