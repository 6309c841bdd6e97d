/*
 * A long press on a thumbnail enters multi-select mode, turns off single-item replacement and then
 * toggles that thumbnail; returning true consumes the event.
 */
package app.list;

import android.view.View;

public class PhotoLongClickListener implements View.OnLongClickListener {

    public final PhotoAdapter adapter;
    public final PhotoAdapter.PhotoViewHolder holder;
    public final int position;

    public PhotoLongClickListener(PhotoAdapter adapter, PhotoAdapter.PhotoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.selectionMode = true;
        adapter.replaceOnSelect = false;
        PhotoAdapter.toggleSelection(adapter, holder, position);
        return true;
    }
}
