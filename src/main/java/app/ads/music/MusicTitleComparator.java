/*
 * Orders HideMusic items by title, ignoring case, so "beta" sorts after "Alpha"; the constructor's
 * activity argument is unused.
 */
package app.ads.music;

import com.smart.securefoldervaultapp.model.HideMusic;
import com.smart.securefoldervaultapp.music.MusicActivity;

import java.util.Comparator;

public class MusicTitleComparator implements Comparator {


    public MusicTitleComparator(MusicActivity activity) {

    }

    @Override
    public int compare(Object a, Object b) {
        return ((HideMusic) a).getTitle().compareToIgnoreCase(((HideMusic) b).getTitle());
    }
}
