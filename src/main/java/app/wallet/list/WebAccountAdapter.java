/*
 * Lists WebAccount records as RecyclerView rows, each showing the website name beside a fixed web
 * account icon. Holders find their title and icon once, and each bind fills them and sets a
 * WebAccountClickListener. That listener opens the account's detail screen through this adapter's
 * context.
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
import com.smart.securefoldervaultapp.walletModels.WebAccount;

import java.util.List;

public class WebAccountAdapter extends RecyclerView.Adapter<WebAccountAdapter.WebAccountViewHolder> {

    /**
     * Read directly on each count and bind; change it only with a notify call, and a null list
     * fails in getItemCount.
     */
    public List<WebAccount> webAccounts;
    /**
     * WebAccountClickListener casts this to Activity, so it must be an Activity.
     */
    public final Context context;

    public WebAccountAdapter(List<WebAccount> webAccounts, Context context) {
        this.webAccounts = webAccounts;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return webAccounts.size();
    }

    @Override
    public void onBindViewHolder(WebAccountViewHolder holder, int position) {
        final WebAccount webAccount = webAccounts.get(position);
        // Replaced per bind so a recycled holder opens the account it now shows.
        holder.itemView.setOnClickListener(new WebAccountClickListener(this, webAccount));
        holder.titleView.setText(webAccount.websiteName);
        holder.iconView.setImageResource(R.drawable.ic_webaccount);
    }

    @Override
    public WebAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = DebugLog.inflate(parent, R.layout.wallet_item_layout, null);
        WebAccountViewHolder viewHolder = new WebAccountViewHolder(view);
        return viewHolder;
    }

    public static class WebAccountViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView iconView;

        /**
         * Fields are null if the layout lacks either id, and binding then throws.
         */
        public WebAccountViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text_view_title);
            iconView = (ImageView) itemView.findViewById(R.id.image_item);
            RelativeLayout cardView=(RelativeLayout) itemView.findViewById(R.id.card_view_item);
        }
    }
}
