/*
 * Plain taps on a thumbnail toggle its selection only after a long press has switched the adapter
 * into selection mode; otherwise taps do nothing.
 */
package app.list;

import android.view.View;

public class PhotoClickListener implements View.OnClickListener {

    public final PhotoAdapter adapter;
    public final PhotoAdapter.PhotoViewHolder holder;
    public final int position;

    public PhotoClickListener(PhotoAdapter adapter, PhotoAdapter.PhotoViewHolder holder, int position) {
        this.position = position;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        if (adapter.selectionMode) {
            PhotoAdapter.toggleSelection(adapter,holder, position);
        }
    }
}
