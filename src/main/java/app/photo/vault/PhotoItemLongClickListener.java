/*
 * Long-press handler that sets the adapter's longPressSelect flag and toggles the pressed item.
 */
package app.photo.vault;

import android.view.View;

public class PhotoItemLongClickListener implements View.OnLongClickListener {

    public final HiddenMediaAdapter adapter;
    public final HiddenMediaAdapter.ViewHolder holder;
    public final int position;

    public PhotoItemLongClickListener(HiddenMediaAdapter adapter, HiddenMediaAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.longPressSelect = Boolean.TRUE;
        adapter.toggleItem(holder, position);
        // Returning false leaves the long press unconsumed, so the view may still deliver its
        // normal click afterwards.
        return false;
    }

}
