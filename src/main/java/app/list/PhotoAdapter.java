/*
 * Shows image paths as a grid of thumbnails loaded with Glide and tracks which paths are selected.
 * A tap reaches toggleSelection only in selection mode. A long press turns that mode on and
 * switches from replacing the selection to adding and removing paths. Each toggle calls
 * notifyDataSetChanged, and onBindViewHolder then redraws every cell from selectedPaths, setting
 * the holder's checked flag that the next toggle reads.
 */
package app.list;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.securefoldervaultapp.R;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final Drawable checkedDrawable;
    public ArrayList<String> items;
    public final RecyclerView recyclerView;
    /**
     * Holds paths, not positions, so duplicate paths in items share one selection state. Each
     * single-select toggle replaces it with a new list.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Taps toggle selection only while this is true; PhotoLongClickListener sets it.
     */
    public Boolean selectionMode = false;
    /**
     * While true, selecting a path discards any earlier selection; a long press sets it to false.
     */
    public Boolean replaceOnSelect = true;

    public PhotoAdapter(Context context, ArrayList<String> items, RecyclerView recyclerView) {
        this.context = context;
        this.items = items;
        this.recyclerView = recyclerView;
        Drawable check = context.getResources().getDrawable(R.drawable.selected, null);
        checkedDrawable = check != null ? DrawableCompat.wrap(check) : check;

    }

    /**
     * Decides from holder.checked, which the last bind set. For example, with replaceOnSelect true
     * and selection [a], tapping unchecked b gives [b]; with it false the result is [a, b].
     * notifyDataSetChanged then rebinds every cell.
     */
    public static void toggleSelection(PhotoAdapter adapter, PhotoAdapter.PhotoViewHolder holder, int position) {
        if (!holder.checked) {

            // with replaceOnSelect the tapped item replaces the selection
            if (adapter.replaceOnSelect) {
                // Replaces the selection with the tapped item alone.
                adapter.selectedPaths = new ArrayList<>();
                adapter.selectedPaths.add(adapter.items.get(position));
            } else {
                adapter.selectedPaths.add(adapter.items.get(position));
            }
            adapter.notifyDataSetChanged();
        } else {
            // ArrayList.remove(Object) drops the first path equal to this one.
            adapter.selectedPaths.remove(adapter.items.get(position));
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * The larger checked padding shrinks the thumbnail inside its cell, and the overlay color
     * tints it.
     */
    public final void applySelectedStyle(PhotoAdapter.PhotoViewHolder holder) {
        Context context = recyclerView.getContext();
        int padding = context.getResources().getDimensionPixelSize(R.dimen.image_checked_padding);
        holder.itemView.setPadding(padding, padding, padding, padding);
        holder.checkIcon.setImageDrawable(checkedDrawable);
        holder.thumbnail.setColorFilter(ResourcesCompat.getColor(this.context.getResources(),
                R.color.color_overlay, null));
        holder.checked = true;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final PhotoAdapter.PhotoViewHolder holder = (PhotoAdapter.PhotoViewHolder) viewHolder;
        View view = holder.itemView;
        int measuredWidth = recyclerView.getMeasuredWidth();
        Resources resources = recyclerView.getResources();
        // Cell height is the grid width divided by the column count; for example, 1080 px over 3
        // columns gives 360 px. Before the RecyclerView is measured the width is 0, so the height
        // is 0.
        int desiredSize = measuredWidth / resources.getInteger(R.integer.num_columns_images);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, desiredSize);
        view.setLayoutParams(layoutParams);
        String uri = items.get(position);
        // This is a substring test, so ".jpg" anywhere in the path counts. Matching paths load as
        // center-cropped bitmaps; all others go through Glide's default load and show
        // error_image_name on failure.
        if (uri.contains(".jpeg") || uri.contains(".jpg") || uri.contains(".ico") || uri.contains(".gif") || uri.contains(".png") || uri.contains(".bmp")) {
            Glide.with(context).asBitmap()
                    .load(uri)
                    .apply(new RequestOptions().centerCrop())
                    .into(holder.thumbnail);
        } else {
            Glide.with(context).load(uri)
                    .apply(new RequestOptions().error(R.drawable.error_image_name))
                    .into(holder.thumbnail);
        }


        if (selectedPaths.contains(items.get(position))) {
            applySelectedStyle(holder);
        } else {
            // Resets every selected-style property, since the holder may be recycled from a
            // selected cell.
            holder.itemView.setPadding(0, 0, 0, 0);
            holder.thumbnail.setColorFilter(Color.TRANSPARENT);
            holder.checkIcon.setImageDrawable(null);
            holder.checked = false;
        }

        if (replaceOnSelect) {
            if (selectedPaths.contains(items.get(position))) {
                applySelectedStyle(holder);
                holder.checkIcon.setImageDrawable(checkedDrawable);

            }
        }


        // The listeners capture this bind's position; each toggle rebinds all cells, which
        // installs fresh listeners.
        holder.thumbnail.setOnClickListener(new PhotoClickListener(PhotoAdapter.this, holder, position));
        holder.thumbnail.setOnLongClickListener(new PhotoLongClickListener(PhotoAdapter.this, holder, position));


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int type) {
        View view = LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.element_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public Boolean checked = false;
        public final ImageView thumbnail;
        public final ImageView checkIcon;

        public PhotoViewHolder(View v) {
            super(v);
            thumbnail = v.findViewById(R.id.image_thumbnail);
            checkIcon = v.findViewById(R.id.image_check);
        }
    }


}
