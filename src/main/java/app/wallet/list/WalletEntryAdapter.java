/*
 * Does the RecyclerView work for every wallet category. Subclasses give only an icon resource and
 * a clickListener factory. Binding asks that factory for a listener on each row, so the category
 * decides where a tap leads. The title and icon views are looked up once per holder and reused as
 * rows scroll.
 */
package app.wallet.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DebugLog;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.walletModels.WalletEntry;

import java.util.List;

/**
 * Shows wallet entries by title with the category's icon, in the shared wallet item layout; a tap
 * goes to the listener the category makes for the entry. The list is kept by reference.
 */
public abstract class WalletEntryAdapter<M extends WalletEntry> extends RecyclerView.Adapter<WalletEntryAdapter.EntryViewHolder> {

    public final Context context;
    /**
     * Not final and held by reference, so changes the caller makes to this list appear only after
     * the adapter is notified.
     */
    public List<M> items;
    public final int iconRes;

    public WalletEntryAdapter(List<M> items, Context context, int iconRes) {
        this.items = items;
        this.context = context;
        this.iconRes = iconRes;
    }

    /** The listener that opens the editor for {@code item}. */
    public abstract View.OnClickListener clickListener(M item);

    @Override
    public int getItemCount() {
        // An empty list shows no rows; the list must not be null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(EntryViewHolder holder, int position) {
        M item = items.get(position);
        // The listener is replaced on every bind; a recycled holder would otherwise keep the
        // listener of the entry it showed before.
        holder.itemView.setOnClickListener(clickListener(item));
        holder.titleView.setText(item.getTitle());
        // Every row in one adapter shows the same icon, the one its category passed to the
        // constructor.
        holder.iconView.setImageResource(iconRes);
    }

    @Override
    public EntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntryViewHolder(DebugLog.inflate(parent, R.layout.wallet_item_layout, null));
    }

    public static class EntryViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView iconView;

        public EntryViewHolder(View itemView) {
            super(itemView);
            // Views are found once here, so binding never searches the view tree again.
            titleView = itemView.findViewById(R.id.text_view_title);
            iconView = itemView.findViewById(R.id.image_item);
        }
    }
}
