/*
 * Comparator that orders Notepad items by title, ignoring letter case.
 */
package app.notes;

import com.smart.securefoldervaultapp.model.Notepad;
import com.smart.securefoldervaultapp.secureNotes.SecureNotesActivity;

import java.util.Comparator;

public class NotepadTitleComparator implements Comparator {

    public NotepadTitleComparator(SecureNotesActivity activity) {
    }

    /**
     * Both arguments must be Notepad instances with non-null titles; otherwise the cast or
     * compareToIgnoreCase throws.
     */
    public int compare(Object a, Object b) {
        return ((Notepad) a).getTitle().compareToIgnoreCase(((Notepad) b).getTitle());
    }
}
