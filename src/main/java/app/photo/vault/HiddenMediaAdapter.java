/*
 * Shows hidden photos or videos as thumbnails that Glide loads from each item's vault path, and
 * tracks selection as a sorted set of adapter positions. The click and long-click listeners built
 * in onBindViewHolder each get this adapter, the holder and the position. The getSelected methods
 * turn that set into items, falling back to the whole list when nothing is selected.
 */
package app.photo.vault;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.model.HideMovie;
import com.smart.securefoldervaultapp.model.HidePhoto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * The vault grid of one folder: photos when {@code photos} is set, else videos. A long press
 * enters selection mode; in selection mode a tap toggles an item.
 */
public class HiddenMediaAdapter extends RecyclerView.Adapter<HiddenMediaAdapter.ViewHolder> {

    public final Context context;
    public final List<HidePhoto> photos;
    public final List<HideMovie> movies;
    public boolean selectionMode = false;
    /**
     * When true, the next toggleItem clears it and only turns selection mode on, selecting
     * nothing.
     */
    public Boolean longPressSelect = Boolean.FALSE;
    /**
     * The set holds positions, not items, so a selection is tied to list order. The TreeSet keeps
     * them ascending.
     */
    public final TreeSet<Integer> selectedPositions = new TreeSet<>();

    /** Give {@code photos} null for a grid of videos, and an empty {@code movies} for a grid of photos. */
    public HiddenMediaAdapter(Context context, List<HidePhoto> photos, List<HideMovie> movies) {
        this.context = context;
        this.photos = photos;
        this.movies = movies;
    }

    public void toggleItem(ViewHolder holder, int position) {
        // The long-click listener returns false, so the click that follows a long press toggles
        // the item; the long press itself only enters selection mode.
        if (longPressSelect) {
            longPressSelect = Boolean.FALSE;
            selectionMode = true;
            return;
        }
        // remove returns false when the position was absent, so one call toggles it: tapping
        // position 3 twice adds it, then removes it.
        if (!selectedPositions.remove(position)) {
            selectedPositions.add(position);
        }
        // Selection mode ends on its own when the last item is deselected.
        selectionMode = !selectedPositions.isEmpty();
        showChecked(holder, position);
    }

    /** The selected photos, or all of them when none is selected. */
    public List<HidePhoto> getSelectedPhotos() {
        return selectedPositions.isEmpty() ? photos : pick(photos);
    }

    /** The selected videos, or all of them when none is selected. */
    public List<HideMovie> getSelectedMovies() {
        return selectedPositions.isEmpty() ? movies : pick(movies);
    }

    /**
     * With selected positions {4, 1}, the loop iterates 1, then 4, giving [items[1], items[4]] in
     * grid order.
     */
    private <T> List<T> pick(List<T> items) {
        List<T> picked = new ArrayList<>();
        for (int position : selectedPositions) {
            picked.add(items.get(position));
        }
        return picked;
    }

    private void showChecked(ViewHolder holder, int position) {
        holder.checkIcon.setImageResource(selectedPositions.contains(position) ? R.drawable.selected : R.drawable.transparent);
    }

    @Override
    public int getItemCount() {
        // When photos is null this is a video grid, so movies must not be null; in a photo grid,
        // movies is not read here.
        return photos != null ? photos.size() : movies.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.element_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both kinds of grid load the vault copy at getNewPathUrl, not the original path.
        String path = photos != null ? photos.get(position).getNewPathUrl() : movies.get(position).getNewPathUrl();
        Glide.with(context).load(new File(path))
                .apply(new RequestOptions().centerCrop().error(R.drawable.error_image_name))
                .into(holder.thumbnail);
        holder.videoIcon.setVisibility(photos != null ? View.GONE : View.VISIBLE);
        // Rebinding resets the check icon, so a recycled view does not keep another position's
        // mark.
        showChecked(holder, position);
        // Each bind makes new listeners that capture the current position and holder.
        holder.itemView.setOnClickListener(new PhotoItemClickListener(this, position, holder));
        holder.itemView.setOnLongClickListener(new PhotoItemLongClickListener(this, holder, position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView checkIcon;
        public final ImageView videoIcon;

        public ViewHolder(View v) {
            super(v);
            thumbnail = v.findViewById(R.id.image_thumbnail);
            checkIcon = v.findViewById(R.id.image_check);
            videoIcon = v.findViewById(R.id.image_video_icon);
        }
    }
}
