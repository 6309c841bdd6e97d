/*
 * Lists EmailAccount records as RecyclerView rows, each with the account title and a fixed email
 * icon. onCreateViewHolder inflates the shared wallet item layout, and the holder caches its
 * views. onBindViewHolder fills them and attaches an EmailAccountClickListener that opens the
 * detail screen through this adapter's context.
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
import com.smart.securefoldervaultapp.walletModels.EmailAccount;

import java.util.List;

public class EmailAccountAdapter extends RecyclerView.Adapter<EmailAccountAdapter.EmailAccountViewHolder> {

    /**
     * Held by reference and read on each count and bind; changes need a notify call, and a null
     * list fails in getItemCount.
     */
    public List<EmailAccount> emailAccounts;
    /**
     * Cast to Activity by EmailAccountClickListener, so it must be an Activity.
     */
    public final Context context;

    public EmailAccountAdapter(List<EmailAccount> emailAccounts, Context context) {
        this.emailAccounts = emailAccounts;
        this.context = context;
    }



    @Override
    public int getItemCount() {
        return emailAccounts.size();
    }

    @Override
    public void onBindViewHolder(EmailAccountViewHolder holder, int position) {
        final EmailAccount emailAccount = emailAccounts.get(position);
        // A new listener per bind, because holders are recycled across accounts.
        holder.itemView.setOnClickListener(new EmailAccountClickListener(this, emailAccount));
        holder.titleView.setText(emailAccount.title);
        holder.iconView.setImageResource(R.drawable.ic_emailaccount);
    }

    @Override
    public EmailAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = DebugLog.inflate(parent, R.layout.wallet_item_layout, null);
        EmailAccountViewHolder viewHolder = new EmailAccountViewHolder(view);
        return viewHolder;
    }

    public static class EmailAccountViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView iconView;

        /**
         * If the layout lacks either id, the field is null and binding throws.
         */
        public EmailAccountViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text_view_title);
            iconView = (ImageView) itemView.findViewById(R.id.image_item);
            RelativeLayout cardView=(RelativeLayout) itemView.findViewById(R.id.card_view_item);
        }
    }
}
