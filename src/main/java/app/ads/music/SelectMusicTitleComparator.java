/*
 * Sorts HideMusic items by title without regard to case, e.g. "Zed" after "apple"; the constructor
 * ignores its activity argument.
 */
package app.ads.music;

import com.smart.securefoldervaultapp.model.HideMusic;
import com.smart.securefoldervaultapp.music.SelectMusicActivity;

import java.util.Comparator;

public class SelectMusicTitleComparator implements Comparator {

    public SelectMusicTitleComparator(SelectMusicActivity activity) {
    }

    @Override
    public int compare(Object a, Object b) {
        return ((HideMusic) a).getTitle().compareToIgnoreCase(((HideMusic) b).getTitle());
    }
}
