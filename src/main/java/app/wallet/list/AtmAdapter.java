/*
 * Shows ATM cards in a RecyclerView. Each row is built from the shared wallet item layout and
 * shows the card name with a fixed card icon. Each bind attaches an AtmClickListener that holds
 * this adapter and that row's ATM, so a tap opens the edit screen through the adapter's context.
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
import com.smart.securefoldervaultapp.walletModels.ATM;

import java.util.List;

public class AtmAdapter extends RecyclerView.Adapter {

    public final Context context;

    /**
     * The list is kept by reference and read on every count and bind, so the caller must notify
     * the adapter after changing it.
     */
    public List<ATM> items;

    public AtmAdapter(List<ATM> list, Context context) {
        this.items = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AtmViewHolder atmViewHolder = (AtmViewHolder) viewHolder;
        ATM atm = this.items.get(i);
        // A fresh listener is set on every bind, so a recycled row view opens the ATM it shows
        // now, not the one it showed before.
        atmViewHolder.itemView.setOnClickListener(new AtmClickListener(this, atm));
        atmViewHolder.title.setText(this.items.get(i).cardName);
        atmViewHolder.image.setImageResource(R.drawable.ic_atmcard);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AtmViewHolder(DebugLog.inflate(viewGroup, R.layout.wallet_item_layout, null));
    }

    /**
     * Looks up the title and icon views once per inflated row, so binding only sets their
     * contents.
     */
    public static class AtmViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;

        public final TextView title;

        public AtmViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.text_view_title);
            this.image = (ImageView) view.findViewById(R.id.image_item);
            RelativeLayout cardView = (RelativeLayout) view.findViewById(R.id.card_view_item);
        }
    }
}
