/*
 * Toggles one music row's selection on tap. It flips the HideMusic selected flag, then shows the
 * selected drawable or a transparent one so the row's icon matches the new flag.
 */
package app.ads.music;

import android.view.View;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.model.HideMusic;
import com.smart.securefoldervaultapp.music.SelectMusicActivity.SelectMusicAdapter;

public class MusicSelectToggleListener implements View.OnClickListener {

    public final SelectMusicAdapter adapter;
    public final HideMusic music;
    public final SelectMusicAdapter.ViewHolder holder;

    public MusicSelectToggleListener(SelectMusicAdapter adapter, HideMusic music, SelectMusicAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.music = music;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped before the icon is chosen, so a row that was unselected ends up
        // showing the selected drawable.
        music.setSelected(!music.isSelected());

        if (music.isSelected()) {
            holder.selectIcon.setImageDrawable(this.adapter.activity.getResources().getDrawable(R.drawable.selected));

        } else {
            holder.selectIcon.setImageDrawable(this.adapter.activity.getResources().getDrawable(R.drawable.transparent));
        }

    }

}
