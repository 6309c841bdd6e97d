/*
 * Robolectric tests for the notes list as the home screen's private-notes card opens it. Notes are
 * written straight to the DAO before the screen opens, so each test fixes exactly what the list
 * loads. Selection lives in the static NotesAdapter.selectedNotes, which the cards, the options
 * menu and the delete button all read. These tests cover title sorting, the empty view, selecting
 * and deselecting, moving notes to the trash behind a confirmation dialog, and the choice of ad
 * provider from remote-config values. The database helper is reset before each test and the
 * remote-config defaults after it.
 */
package com.smart.securefoldervaultapp.secureNotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.smart.securefoldervaultapp.MainActivity;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.Notepad;
import com.smart.securefoldervaultapp.model.NotesTrash;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.list.NotesAdapter;

@RunWith(RobolectricTestRunner.class)
public class SecureNotesActivityTest {

    /**
     * Context used only to open the database helper for seeding and checking rows.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshDatabase() {
        // Drops the statically cached helper, so the next getHelper builds a helper for this
        // test's application rather than one from an earlier test.
        OpenHelperManager.setHelper(null);
    }

    @After
    public void clearRemoteConfig() {
        // Clears the "banner" and "interstitial" defaults set by
        // remoteConfigPicksTheBannerAndTheInterstitial, so they cannot reach later tests.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    private static void idle() {
        // Two seconds of virtual time, long enough for the screens' startup work and the list's
        // layout passes in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The notes screen as the home card opens it. */
    private static SecureNotesActivity openFromHome() {
        // Goes through MainActivity so the list is built from the exact intent the home card
        // starts, extras included; the class-name check ensures it is the notes screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.layout_privatenotes).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SecureNotesActivity.class.getName(), intent.getComponent().getClassName());
        SecureNotesActivity notes = Robolectric.buildActivity(SecureNotesActivity.class, intent).setup().get();
        idle();
        return notes;
    }

    private Notepad store(String title, String date) throws Exception {
        // The body is derived from the title, so "Alpha" is stored with "body of Alpha"; the trash
        // test relies on this to match copies.
        Notepad note = new Notepad();
        note.setTitle(title);
        note.setBody("body of " + title);
        note.setmLength("00:00");
        note.setDate(date);
        OpenHelperManager.getHelper(app, DatabaseHelper.class).getNotepadDao().create(note);
        return note;
    }

    private static String text(RecyclerView list, int position, int id) {
        // Only rows currently laid out have a view holder, so this fails for a position that is
        // off-screen.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static Menu menu(Activity activity) {
        // A fresh RoboMenu filled by onCreateOptionsMenu shows item visibility for the screen's
        // state at the moment of the call, so it is rebuilt after each change.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void listShowsTheNotesSortedByTitleOrTheEmptyText() throws Exception {
        SecureNotesActivity empty = openFromHome();
        // With no rows the empty view is shown, the list is hidden and select-all is hidden from
        // the menu.
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());
        assertEquals(View.GONE, empty.recyclerView.getVisibility());
        assertFalse(menu(empty).findItem(R.id.action_select_all).isVisible());

        // Inserted as beta, Alpha, gamma and dated Jan 1, 2, 3, so insertion order and date order
        // would both put beta first. The expected Alpha, beta, gamma order comes from the titles.
        store("beta", "1 Jan 2024");
        store("Alpha", "2 Jan 2024");
        store("gamma", "3 Jan 2024");
        SecureNotesActivity notes = openFromHome();
        assertEquals(View.GONE, notes.emptyView.getVisibility());
        assertEquals(3, notes.recyclerView.getAdapter().getItemCount());
        assertEquals("Alpha", text(notes.recyclerView, 0, R.id.txt_name));
        assertEquals("2 Jan 2024", text(notes.recyclerView, 0, R.id.txt_date));
        assertEquals("beta", text(notes.recyclerView, 1, R.id.txt_name));
        assertEquals("gamma", text(notes.recyclerView, 2, R.id.txt_name));
    }

    @Test
    public void selectedNotesMoveToTheTrashAfterTheDeleteQuestion() throws Exception {
        store("Alpha", "d1");
        store("beta", "d2");
        store("gamma", "d3");
        SecureNotesActivity notes = openFromHome();
        assertEquals(View.GONE, notes.deleteButton.getVisibility());

        RecyclerView.ViewHolder alpha = notes.recyclerView.findViewHolderForAdapterPosition(0);
        // Taps the check on Alpha at position 0 and on gamma at position 2, which gives two
        // entries in the static selection.
        alpha.itemView.findViewById(R.id.check).performClick();
        notes.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.check).performClick();
        assertEquals(2, NotesAdapter.selectedNotes.size());
        assertEquals(View.VISIBLE, alpha.itemView.findViewById(R.id.image_check).getVisibility());
        assertEquals(View.VISIBLE, notes.deleteButton.getVisibility());
        assertTrue(menu(notes).findItem(R.id.action_deselect_all).isVisible());
        // A second tap deselects the card.
        alpha.itemView.findViewById(R.id.check).performClick();
        assertEquals(View.GONE, alpha.itemView.findViewById(R.id.image_check).getVisibility());
        // Selecting Alpha again leaves Alpha and gamma selected before delete is pressed.
        alpha.itemView.findViewById(R.id.check).performClick();

        notes.deleteButton.performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals(notes.getString(R.string.notes_delete_message),
                ((TextView) question.findViewById(R.id.text_data)).getText().toString());
        // Closing the question dismisses it and deletes nothing; all three notes stay listed.
        question.findViewById(R.id.text_close).performClick();
        assertFalse(question.isShowing());
        assertEquals(3, notes.notes.size());

        notes.deleteButton.performClick();
        // Confirming moves the two selected notes into NotesTrash with their bodies and dates,
        // removes them from the notes table, and leaves only beta listed with the delete button
        // hidden.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        idle();
        DatabaseHelper helper = OpenHelperManager.getHelper(app, DatabaseHelper.class);
        List<NotesTrash> trash = helper.getDao(NotesTrash.class).queryForAll();
        assertEquals(2, trash.size());
        // The order of trash rows is not relied on, so the copy of Alpha is picked by its title.
        NotesTrash alphaCopy = trash.get(0).getTitle().equals("Alpha") ? trash.get(0) : trash.get(1);
        assertEquals("body of Alpha", alphaCopy.getBody());
        assertEquals("d1", alphaCopy.getDate());
        assertEquals(1, helper.getNotepadDao().queryForAll().size());
        assertEquals(1, notes.recyclerView.getAdapter().getItemCount());
        assertEquals("beta", text(notes.recyclerView, 0, R.id.txt_name));
        assertEquals(View.GONE, notes.deleteButton.getVisibility());
    }

    @Test
    public void tappedNotesStaySelectedWhenTheListScrolls() throws Exception {
        // Twenty notes, "note a" to "note t", so scrolling to the last and back can recycle the
        // first row's view; its check mark and the delete button must survive that.
        for (char c = 'a'; c <= 't'; c++) {
            store("note " + c, "d");
        }
        SecureNotesActivity notes = openFromHome();
        notes.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check).performClick();
        notes.recyclerView.scrollToPosition(19);
        idle();
        notes.recyclerView.scrollToPosition(0);
        idle();
        // Only one note was tapped, so the selection still holds exactly one note after the round
        // trip.
        assertEquals(1, NotesAdapter.selectedNotes.size());
        assertEquals(View.VISIBLE, notes.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_check).getVisibility());
        assertEquals(View.VISIBLE, notes.deleteButton.getVisibility());
    }

    @Test
    public void menuSelectsAndDeselectsEveryNote() throws Exception {
        store("Alpha", "d1");
        store("beta", "d2");
        SecureNotesActivity notes = openFromHome();
        // With notes present the menu offers select-all, and delete stays hidden while nothing is
        // selected.
        assertTrue(menu(notes).findItem(R.id.action_select_all).isVisible());
        assertFalse(menu(notes).findItem(R.id.action_delete).isVisible());

        // Select-all puts both notes in the selection, hides its own menu item and shows the
        // delete button; deselect-all empties the selection and hides the button.
        shadowOf(notes).clickMenuItem(R.id.action_select_all);
        idle();
        assertEquals(2, NotesAdapter.selectedNotes.size());
        assertFalse(menu(notes).findItem(R.id.action_select_all).isVisible());
        assertEquals(View.VISIBLE, notes.deleteButton.getVisibility());

        shadowOf(notes).clickMenuItem(R.id.action_deselect_all);
        idle();
        assertEquals(0, NotesAdapter.selectedNotes.size());
        assertEquals(View.GONE, notes.deleteButton.getVisibility());
    }

    @Test
    public void remoteConfigPicksTheBannerAndTheInterstitial() {
        // With no remote-config values the AdMob banner container is shown and the other one
        // hidden.
        SecureNotesActivity admob = openFromHome();
        assertEquals(View.VISIBLE, admob.admobBannerContainer.getVisibility());
        assertEquals(View.GONE, admob.bannerContainer.getVisibility());

        Map<String, Object> fb = new HashMap<>();
        fb.put("banner", "fb");
        fb.put("interstitial", "fb");
        // Defaults of "fb" for both keys, set before a new screen opens, switch it to the other
        // banner container and create interstitialAd.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(fb);
        SecureNotesActivity facebook = openFromHome();
        assertEquals(View.GONE, facebook.admobBannerContainer.getVisibility());
        assertEquals(View.VISIBLE, facebook.bannerContainer.getVisibility());
        assertNotNull(facebook.interstitialAd);
    }
}
