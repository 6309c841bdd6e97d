/*
 * Lists HealthandHygiene records as RecyclerView rows, each showing its cardTitle beside a fixed
 * health icon. onCreateViewHolder inflates the shared wallet item layout, and the holder caches
 * its views. Each bind fills them and attaches a HealthHygieneClickListener that opens the detail
 * screen through this adapter's context.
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
import com.smart.securefoldervaultapp.walletModels.HealthandHygiene;

import java.util.List;

public class HealthHygieneAdapter extends RecyclerView.Adapter<HealthHygieneAdapter.HealthHygieneViewHolder> {

    /**
     * Held by reference; the caller must notify after changing it, and a null list fails in
     * getItemCount.
     */
    public List<HealthandHygiene> hygieneItems;
    /**
     * HealthHygieneClickListener casts this to Activity, so it must be an Activity.
     */
    public final Context context;

    public HealthHygieneAdapter(List<HealthandHygiene> hygieneItems, Context context) {
        this.hygieneItems = hygieneItems;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return hygieneItems.size();
    }

    @Override
    public void onBindViewHolder(HealthHygieneViewHolder holder, int position) {
        final HealthandHygiene item = hygieneItems.get(position);
        // Set on every bind because recycled holders move between records.
        holder.itemView.setOnClickListener(new HealthHygieneClickListener(this, item));
        holder.titleView.setText(item.cardTitle);
        holder.iconView.setImageResource(R.drawable.ic_healthpurpose);
    }

    @Override
    public HealthHygieneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = DebugLog.inflate(parent, R.layout.wallet_item_layout, null);
        HealthHygieneViewHolder viewHolder = new HealthHygieneViewHolder(view);
        return viewHolder;
    }

    public static class HealthHygieneViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView iconView;

        /**
         * A layout missing text_view_title or image_item leaves a null field, and binding throws.
         */
        public HealthHygieneViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text_view_title);
            iconView = (ImageView) itemView.findViewById(R.id.image_item);
            RelativeLayout cardView=(RelativeLayout) itemView.findViewById(R.id.card_view_item);
        }
    }
}
