/*
 * Shows business cards in a RecyclerView built from the shared wallet item layout. Each row shows
 * the card's name and a fixed business card icon. Binding gives each row a
 * BusinessCardClickListener that holds this adapter and the bound card, so a tap opens the edit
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
import com.smart.securefoldervaultapp.walletModels.BusinessCard;

import java.util.List;

public class BusinessCardAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The list is kept by reference and read on every count and bind, so callers must notify the
     * adapter after changing it.
     */
    public List<BusinessCard> items;

    public BusinessCardAdapter(List<BusinessCard> list, Context context2) {
        this.items = list;
        this.context = context2;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BusinessCardViewHolder holder = (BusinessCardViewHolder) viewHolder;
        BusinessCard card = this.items.get(position);
        // The listener is replaced on every bind, so a recycled row always opens the card it
        // currently shows.
        holder.itemView.setOnClickListener(new BusinessCardClickListener(this, card));
        holder.title.setText(card.name);
        holder.image.setImageResource(R.drawable.ic_businesscard);
    }

    /**
     * Stores the title and icon views looked up once when the row is inflated.
     */
    public static class BusinessCardViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public BusinessCardViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.text_view_title);
            this.image = (ImageView) itemView.findViewById(R.id.image_item);
            RelativeLayout cardView = (RelativeLayout) itemView.findViewById(R.id.card_view_item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BusinessCardViewHolder(DebugLog.inflate(parent, R.layout.wallet_item_layout, null));
    }
}
