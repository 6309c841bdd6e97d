/*
 * Handles a tap on an item of HiddenMediaAdapter. In selection mode it toggles the item's
 * selection. Otherwise it opens the full-screen pager for photos or the movie player for movies,
 * started for a result from PhotoActivity. The position is the one captured when the listener was
 * built.
 */
package app.photo.vault;

import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.photoVallet.PhotoActivity;
import com.smart.securefoldervaultapp.photoVallet.PhotosPagerActivity;
import com.smart.securefoldervaultapp.photoVallet.moviePlayerHelper.MoviePlayerActivity;

public class PhotoItemClickListener implements View.OnClickListener {

    public final HiddenMediaAdapter adapter;
    public final int position;
    public final HiddenMediaAdapter.ViewHolder holder;

    public PhotoItemClickListener(HiddenMediaAdapter adapter, int position, HiddenMediaAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectionMode) {
            // The range check skips toggling when the captured position is outside the adapter's
            // current item count.
            if (position >= 0 && position < adapter.getItemCount()) {
                adapter.toggleItem(holder, position);
            }
            return;
        }

        // A non-null photos list means the adapter is showing photos; otherwise it is treated as
        // showing movies.
        if (adapter.photos != null) {
            // The context is cast to PhotoActivity to start the pager, and the result comes back
            // with request code 1250.
            Intent intent = new Intent(adapter.context, PhotosPagerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            intent.putExtra("image_file_path", adapter.photos.get(position).getParentDir());
            intent.putExtra("position", position);
            ((PhotoActivity) adapter.context).startActivityForResult(intent, 1250);

        } else {
            // Started with request code 5550 so the result is told apart from the photo pager's
            // 1250; the movie item itself also goes in the "uri" extra.
            Intent intent2 = new Intent(adapter.context, MoviePlayerActivity.class);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            intent2.putExtra("position", position);
            intent2.putExtra("video_file_path", adapter.movies.get(position).getParentDir());
            intent2.putExtra("uri", adapter.movies.get(position));
            ((PhotoActivity) adapter.context).startActivityForResult(intent2, 5550);
        }
    }

}
