/*
 * Lists Ecommerce records as RecyclerView rows, each showing the item's cardName beside a fixed
 * e-commerce icon. Holders find their views once, and each bind fills them and attaches an
 * EcommerceClickListener. That listener opens the detail screen through this adapter's context.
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
import com.smart.securefoldervaultapp.walletModels.Ecommerce;

import java.util.List;

public class EcommerceAdapter extends RecyclerView.Adapter<EcommerceAdapter.EcommerceViewHolder> {

    /**
     * EcommerceClickListener casts this to Activity to start its screen, so it must be an
     * Activity.
     */
    public final Context context;
    /**
     * Used by reference; change it only with a notify call, and a null list fails in getItemCount.
     */
    public List<Ecommerce> ecommerceItems;

    public EcommerceAdapter(List<Ecommerce> ecommerceItems, Context context) {
        this.ecommerceItems = ecommerceItems;
        this.context = context;
    }



    @Override
    public int getItemCount() {
        return ecommerceItems.size();
    }

    @Override
    public void onBindViewHolder(EcommerceViewHolder holder, int position) {
        final Ecommerce item = ecommerceItems.get(position);
        // Set again on each bind so a recycled holder opens the record it now shows.
        holder.itemView.setOnClickListener(new EcommerceClickListener(this, item));
        holder.titleView.setText(item.cardName);
        holder.iconView.setImageResource(R.drawable.ic_ecommerce);
    }

    @Override
    public EcommerceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = DebugLog.inflate(parent, R.layout.wallet_item_layout, null);
        EcommerceViewHolder viewHolder = new EcommerceViewHolder(view);
        return viewHolder;
    }

    public static class EcommerceViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView iconView;

        /**
         * Missing ids in the layout give null fields, and binding then throws.
         */
        public EcommerceViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text_view_title);
            iconView = (ImageView) itemView.findViewById(R.id.image_item);
            RelativeLayout cardView=(RelativeLayout) itemView.findViewById(R.id.card_view_item);
        }
    }
}
