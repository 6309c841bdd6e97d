/*
 * Compares two HideMusic items by title, ignoring case. Both arguments must be HideMusic or the
 * cast throws ClassCastException. The adapter and activity passed to the constructor are not kept.
 */
package app.ads.music;

import com.smart.securefoldervaultapp.model.HideMusic;
import com.smart.securefoldervaultapp.music.SelectMusicActivity;
import com.smart.securefoldervaultapp.music.SelectMusicActivity.SelectMusicAdapter;

import java.util.Comparator;

public class SelectMusicSortComparator implements Comparator {

    public SelectMusicSortComparator(SelectMusicAdapter adapter, SelectMusicActivity activity) {
    }

    @Override
    public int compare(Object o, Object t1) {
        return ((HideMusic) o).getTitle().compareToIgnoreCase(((HideMusic) t1).getTitle());
    }

}
