/*
 * Lists CreditCard records as RecyclerView rows, each showing the card name beside a fixed credit
 * card icon. Holders find their title and icon once, and each bind fills them and attaches a
 * CreditCardClickListener for the bound card. That listener opens the card's detail screen through
 * this adapter's context.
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
import com.smart.securefoldervaultapp.walletModels.CreditCard;

import java.util.List;

public class CreditCardAdapter extends RecyclerView.Adapter<CreditCardAdapter.CreditCardViewHolder> {

    /**
     * CreditCardClickListener casts this to Activity to start the detail screen, so it must be an
     * Activity.
     */
    public final Context context;
    /**
     * Held by reference, not copied; the caller must notify the adapter after changing it, and a
     * null list fails in getItemCount.
     */
    public List<CreditCard> cards;

    public CreditCardAdapter(List<CreditCard> cards, Context context) {
        this.cards = cards;
        this.context = context;
    }



    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onBindViewHolder(CreditCardViewHolder holder, int position) {
        final CreditCard card = cards.get(position);
        // Replaced on every bind so a recycled holder never opens the card it showed before.
        holder.itemView.setOnClickListener(new CreditCardClickListener(this, card));
        holder.titleView.setText(card.cardName);
        holder.iconView.setImageResource(R.drawable.ic_creditcard);
    }

    @Override
    public CreditCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = DebugLog.inflate(parent, R.layout.wallet_item_layout, null);
        CreditCardViewHolder viewHolder = new CreditCardViewHolder(view);
        return viewHolder;
    }

    public static class CreditCardViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView iconView;

        /**
         * A layout without text_view_title or image_item leaves the field null, and binding then
         * throws.
         */
        public CreditCardViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text_view_title);
            iconView = (ImageView) itemView.findViewById(R.id.image_item);
            RelativeLayout cardView=(RelativeLayout) itemView.findViewById(R.id.card_view_item);
        }
    }
}
