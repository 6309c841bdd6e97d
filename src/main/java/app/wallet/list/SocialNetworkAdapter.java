/*
 * Shows social network entries in a RecyclerView built from the shared wallet item layout. Each
 * row shows the entry's title and a fixed social network icon. Binding attaches a
 * SocialNetworkClickListener holding this adapter and the bound item, so a tap opens the edit
 * screen through the adapter's context.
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
import com.smart.securefoldervaultapp.walletModels.SocialNetwork;

import java.util.List;

public class SocialNetworkAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The list is kept by reference and read on every count and bind, so the adapter must be
     * notified after the list changes.
     */
    public List<SocialNetwork> items;

    public SocialNetworkAdapter(List<SocialNetwork> list, Context context2) {
        this.items = list;
        this.context = context2;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SocialNetworkViewHolder holder = (SocialNetworkViewHolder) viewHolder;
        SocialNetwork item = this.items.get(position);
        // A fresh listener is set on each bind, so a recycled row opens the entry it currently
        // shows, not an earlier one.
        holder.itemView.setOnClickListener(new SocialNetworkClickListener(this, item));
        holder.title.setText(item.title);
        holder.image.setImageResource(R.drawable.ic_socialnetwork);
    }

    /**
     * Holds the title and icon views found once when the row is inflated.
     */
    public static class SocialNetworkViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public SocialNetworkViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.text_view_title);
            this.image = (ImageView) itemView.findViewById(R.id.image_item);
            RelativeLayout cardView = (RelativeLayout) itemView.findViewById(R.id.card_view_item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SocialNetworkViewHolder(DebugLog.inflate(parent, R.layout.wallet_item_layout, null));
    }
}
