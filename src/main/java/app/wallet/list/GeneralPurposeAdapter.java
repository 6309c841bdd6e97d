/*
 * Lists GeneralPurpose records as RecyclerView rows, each showing its title beside a fixed general
 * purpose icon. Holders look up their views once, and each bind fills them and sets a
 * GeneralPurposeClickListener for that record. The listener starts the detail screen through this
 * adapter's context.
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
import com.smart.securefoldervaultapp.walletModels.GeneralPurpose;

import java.util.List;

public class GeneralPurposeAdapter extends RecyclerView.Adapter<GeneralPurposeAdapter.GeneralPurposeViewHolder> {

    /**
     * Read directly for count and binding; mutate it only alongside a notify call, and a null list
     * fails in getItemCount.
     */
    public List<GeneralPurpose> purposes;
    /**
     * GeneralPurposeClickListener casts this to Activity, so it must be an Activity.
     */
    public final Context context;

    public GeneralPurposeAdapter(List<GeneralPurpose> purposes, Context context) {
        this.purposes = purposes;
        this.context = context;
    }



    @Override
    public int getItemCount() {
        return purposes.size();
    }

    @Override
    public void onBindViewHolder(GeneralPurposeViewHolder holder, int position) {
        final GeneralPurpose item = purposes.get(position);
        // Replaced on each bind so recycled holders open the record now shown.
        holder.itemView.setOnClickListener(new GeneralPurposeClickListener(this, item));
        holder.titleView.setText(item.title);
        holder.iconView.setImageResource(R.drawable.ic_generalpurpose);
    }

    @Override
    public GeneralPurposeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = DebugLog.inflate(parent, R.layout.wallet_item_layout, null);
        GeneralPurposeViewHolder viewHolder = new GeneralPurposeViewHolder(view);
        return viewHolder;
    }

    public static class GeneralPurposeViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView iconView;

        /**
         * Null fields result if the layout lacks either id, and binding then throws.
         */
        public GeneralPurposeViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text_view_title);
            iconView = (ImageView) itemView.findViewById(R.id.image_item);
            RelativeLayout cardView=(RelativeLayout) itemView.findViewById(R.id.card_view_item);
        }
    }
}
