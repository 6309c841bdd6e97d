/*
 * Adapter over a caller-owned list of Intruder records; the constructor keeps the list reference,
 * so the caller's later changes show up after a notify. Each row is bound through showIntruder,
 * which IntruderPagerAdapter also uses, so the list rows and the detail pages show a record the
 * same way. A tap starts IntruderDetailActivity with the row's current index.
 */
package app.ui.main.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.intruder.IntruderActivity;
import com.smart.securefoldervaultapp.intruder.IntruderDetailActivity;
import com.smart.securefoldervaultapp.model.Intruder;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The break-in photos, newest first: each row shows the photo and when it was taken. A tap opens
 * IntruderDetailActivity at the row's "position".
 */
public class IntruderAdapter extends RecyclerView.Adapter<IntruderAdapter.IntruderViewHolder> {

    public final IntruderActivity activity;
    public final ArrayList<Intruder> intruders;
    public AlertDialog dialog;

    public IntruderAdapter(IntruderActivity activity, ArrayList<Intruder> intruders) {
        this.activity = activity;
        this.intruders = intruders;
    }

    @Override
    public int getItemCount() {
        return intruders.size();
    }

    @Override
    public IntruderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent and false, so the row gets RecyclerView layout params without
        // being attached here.
        return new IntruderViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_intruder, parent, false));
    }

    @Override
    public void onBindViewHolder(final IntruderViewHolder holder, int position) {
        showIntruder(intruders.get(position), holder.imageView, holder.timeView);
        // Each bind sets a new listener, replacing the one from the item this holder showed
        // before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, IntruderDetailActivity.class);
                // FLAG_ACTIVITY_NO_USER_ACTION keeps onUserLeaveHint from being called on the list
                // screen when the detail screen opens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // Read at click time rather than from the bound position, so the index stays
                // correct after rows move. It is -1 (NO_POSITION) if the row has been removed.
                intent.putExtra("position", holder.getAdapterPosition());
                activity.startActivity(intent);
            }
        });
    }

    /** Puts the photo and its date and time into the views; shared with IntruderPagerAdapter. */
    public static void showIntruder(Intruder intruder, ImageView imageView, TextView timeView) {
        // Without a path, no photo is requested.
        if (intruder.getPath() != null) {
            Glide.with(imageView.getContext()).load(new File(intruder.getPath())).into(imageView);
        }
        // getTime is treated as epoch milliseconds and formatted in the device locale's default
        // date and time style.
        timeView.setText(DateFormat.getDateTimeInstance().format(new Date(intruder.getTime())));
    }

    public static class IntruderViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView timeView;

        public IntruderViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.intruder_image);
            timeView = view.findViewById(R.id.intruder_time);
        }
    }
}
