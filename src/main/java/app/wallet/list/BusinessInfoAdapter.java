/*
 * Shows a list of BusinessInfo records as RecyclerView rows, each with the company name and a
 * fixed business icon. onCreateViewHolder inflates the shared wallet item layout, and the holder
 * looks up its views once. onBindViewHolder then fills them for each position and attaches a
 * BusinessInfoClickListener that holds this adapter and the bound record.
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
import com.smart.securefoldervaultapp.walletModels.BusinessInfo;

import java.util.List;

public class BusinessInfoAdapter extends RecyclerView.Adapter<BusinessInfoAdapter.BusinessInfoViewHolder> {

    public final Context context;
    /**
     * Kept by reference and read on every count and bind, so a caller changing the list must
     * notify the adapter; a null list fails in getItemCount.
     */
    public List<BusinessInfo> businessInfos;

    public BusinessInfoAdapter(List<BusinessInfo> businessInfos, Context context) {
        this.businessInfos = businessInfos;
        this.context = context;
    }



    @Override
    public int getItemCount() {
        return businessInfos.size();
    }

    @Override
    public void onBindViewHolder(BusinessInfoViewHolder holder, int position) {
        final BusinessInfo businessInfo = businessInfos.get(position);
        // A fresh listener is set on each bind because recycled holders move between records; it
        // replaces whatever record the holder carried before.
        holder.itemView.setOnClickListener(new BusinessInfoClickListener(this, businessInfo));
        holder.titleView.setText(businessInfo.companyName);
        holder.iconView.setImageResource(R.drawable.ic_businessinfo);
    }

    @Override
    public BusinessInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = DebugLog.inflate(parent, R.layout.wallet_item_layout, null);
        BusinessInfoViewHolder viewHolder = new BusinessInfoViewHolder(view);
        return viewHolder;
    }

    public static class BusinessInfoViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView iconView;

        /**
         * Finds the title and icon once per inflated view; if the layout lacks either id,
         * findViewById returns null and binding fails.
         */
        public BusinessInfoViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text_view_title);
            iconView = (ImageView) itemView.findViewById(R.id.image_item);
            RelativeLayout cardView=(RelativeLayout) itemView.findViewById(R.id.card_view_item);
        }
    }
}
