package com.smart.securefoldervaultapp.toDoList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.MainActivity;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.ToDoList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.list.TodoListAdapter;
import app.receiver.AlarmReceiver;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

@RunWith(RobolectricTestRunner.class)
public class ToDoListActivityTest {

    /**
     * Robolectric's application for this test, used for the DAO helper and for AlarmManager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshDatabase() {
        // Drops any helper OpenHelperManager kept from an earlier test, so the next getHelper
        // builds one for this test's application.
        OpenHelperManager.setHelper(null);
    }

    private static void idle() {
        // Runs every main-looper task posted with a delay of up to two seconds, so delayed UI work
        // is done before assertions look at the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The reminder lists as the home card opens them. */
    private static ToDoListActivity openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The reminder intent is taken from the home card's click, not built by hand, so the test
        // also checks what the card sends.
        main.findViewById(R.id.layout_reminder).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ToDoListActivity.class.getName(), intent.getComponent().getClassName());
        // The default of true makes a missing datatrash extra fail here, so the extra must be
        // present and false.
        assertFalse(intent.getBooleanExtra("datatrash", true));
        // Building the activity from the captured intent lets its extras reach onCreate.
        ToDoListActivity lists = Robolectric.buildActivity(ToDoListActivity.class, intent).setup().get();
        idle();
        return lists;
    }

    private Dao<ToDoList, Integer> dao() {
        // Each call asks OpenHelperManager for the helper again; these tests never release it.
        return OpenHelperManager.getHelper(app, DatabaseHelper.class).getToDoListDao();
    }

    private ToDoList store(String title) throws Exception {
        ToDoList list = new ToDoList();
        list.setTitle(title);
        // create writes the generated id back into list, which the tests later compare against the
        // ids sent to ReminderActivity.
        dao().create(list);
        return list;
    }

    /**
     * Returns the first MaterialShowcaseView attached directly to the decor view, or null when
     * none is attached, which is how the tests tell whether the tutorial overlay is up.
     */
    private static MaterialShowcaseView showcase(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof MaterialShowcaseView) {
                return (MaterialShowcaseView) decor.getChildAt(i);
            }
        }
        return null;
    }

    private static View row(ToDoListActivity lists, int position) {
        // findViewHolderForAdapterPosition only finds rows that are laid out, so callers ask for
        // on-screen positions or scroll back first.
        return lists.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Menu menu(Activity activity) {
        // A fresh RoboMenu is filled by onCreateOptionsMenu on every call, so item visibility
        // reflects the selection at that moment.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void listShowsTheStoredListsOrTheEmptyTextAndTheShowcaseOnce() throws Exception {
        ToDoListActivity empty = openFromHome();
        // With no stored lists the empty text is shown and the recycler is gone.
        assertEquals(View.VISIBLE, empty.emptyText.getVisibility());
        assertEquals("There is no data in reminder.", empty.emptyText.getText().toString());
        assertEquals(View.GONE, empty.recyclerView.getVisibility());
        MaterialShowcaseView showcase = showcase(empty);
        // Clicking the overlay removes it from the decor view.
        showcase.performClick();
        assertNull(showcase(empty));

        store("Groceries");
        store("Work");
        ToDoListActivity lists = openFromHome();
        // A second launch in the same test shows no overlay, so the showcase appears only once.
        assertNull(showcase(lists));
        assertEquals(View.GONE, lists.emptyText.getVisibility());
        // Rows follow insertion order: Groceries at 0, Work at 1.
        assertEquals(2, lists.recyclerView.getAdapter().getItemCount());
        assertEquals("Groceries", ((TextView) row(lists, 0).findViewById(R.id.todo_title)).getText().toString());
        assertEquals("Work", ((TextView) row(lists, 1).findViewById(R.id.todo_title)).getText().toString());
    }

    @Test
    public void addButtonNeedsATitleThenCreatesTheListAndOpensItsReminder() throws Exception {
        ToDoListActivity lists = openFromHome();
        lists.fabLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText title = dialog.findViewById(R.id.edit_txt_title);
        // OK with a blank title sets an error on the field, stores nothing and leaves the dialog
        // open.
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        assertEquals(lists.getString(R.string.err_msg_reminder_title), title.getError().toString());
        assertTrue(dao().queryForAll().isEmpty());
        assertTrue(dialog.isShowing());

        title.setText("Groceries");
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Groceries", dao().queryForAll().get(0).getTitle());
        assertEquals(1, lists.recyclerView.getAdapter().getItemCount());
        ShadowActivity.IntentForResult reminder = shadowOf(lists).getNextStartedActivityForResult();
        assertEquals(ReminderActivity.class.getName(), reminder.intent.getComponent().getClassName());
        ToDoList opened = (ToDoList) reminder.intent.getSerializableExtra("todoListId");
        assertEquals("Groceries", opened.getTitle());
        // The id carried must equal the stored row's id, so the reminder screen works on the
        // persisted list.
        assertEquals(dao().queryForAll().get(0).getId(), opened.getId());

        lists.fabLayout.performClick();
        // Cancel only dismisses the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void checkedListsStaySelectedWhenTheListScrolls() throws Exception {
        // Twenty lists, a to t, force the recycler to recycle row views when it scrolls to
        // position 19 and back.
        for (char c = 'a'; c <= 't'; c++) {
            store("list " + c);
        }
        ToDoListActivity lists = openFromHome();
        ((CheckBox) row(lists, 0).findViewById(R.id.todo_check)).performClick();
        lists.recyclerView.scrollToPosition(19);
        idle();
        lists.recyclerView.scrollToPosition(0);
        idle();
        // Selection lives in selectedItems rather than in the recycled view, so one item stays
        // selected and row 0 is rebound as checked.
        assertEquals(1, TodoListAdapter.selectedItems.size());
        assertTrue(((CheckBox) row(lists, 0).findViewById(R.id.todo_check)).isChecked());
        assertTrue(menu(lists).findItem(R.id.action_delete).isVisible());
    }

    @Test
    public void aListOpensItsReminderAndTheMenuSelectsAndDeletesLists() throws Exception {
        store("Groceries");
        ToDoList work = store("Work");
        store("Gym");
        ToDoListActivity lists = openFromHome();
        // Tapping row 1 opens ReminderActivity for Work, the list at that position.
        row(lists, 1).performClick();
        ShadowActivity.IntentForResult reminder = shadowOf(lists).getNextStartedActivityForResult();
        assertEquals(ReminderActivity.class.getName(), reminder.intent.getComponent().getClassName());
        assertEquals("Work", ((ToDoList) reminder.intent.getSerializableExtra("todoListId")).getTitle());

        // Delete stays hidden until at least one list is checked.
        assertFalse(menu(lists).findItem(R.id.action_delete).isVisible());
        ((CheckBox) row(lists, 1).findViewById(R.id.todo_check)).performClick();
        assertEquals(1, TodoListAdapter.selectedItems.size());
        assertTrue(menu(lists).findItem(R.id.action_delete).isVisible());
        assertTrue(menu(lists).findItem(R.id.action_select_all).isVisible());

        // Select all marks all three lists and hides itself; deselect all empties the selection
        // again.
        shadowOf(lists).clickMenuItem(R.id.action_select_all);
        idle();
        assertEquals(3, TodoListAdapter.selectedItems.size());
        assertFalse(menu(lists).findItem(R.id.action_select_all).isVisible());
        shadowOf(lists).clickMenuItem(R.id.action_deselect_all);
        idle();
        assertEquals(0, TodoListAdapter.selectedItems.size());
        assertFalse(menu(lists).findItem(R.id.listsearch).isVisible());

        // A reminder set on the list goes with it.
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The alarm uses the list's id as the PendingIntent request code, and the test expects
        // deleting the list to leave no scheduled alarm.
        alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60_000, PendingIntent.getBroadcast(app,
                work.getId(), new Intent(app, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE));
        ((CheckBox) row(lists, 1).findViewById(R.id.todo_check)).performClick();
        // Row 1 was checked again just before, so only Work is selected when delete is asked for.
        shadowOf(lists).clickMenuItem(R.id.action_delete);
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals(lists.getString(R.string.delete_move_trash_reminder),
                ((TextView) question.findViewById(R.id.text_data)).getText().toString());
        // text_close dismisses the question and keeps all three lists.
        question.findViewById(R.id.text_close).performClick();
        assertFalse(question.isShowing());
        assertEquals(3, dao().queryForAll().size());

        shadowOf(lists).clickMenuItem(R.id.action_delete);
        // text_ok deletes Work: two rows remain, Gym moves up to position 1, and the alarm tied to
        // Work's id is gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        idle();
        assertEquals(2, dao().queryForAll().size());
        assertNull(dao().queryForId(work.getId()));
        assertEquals(2, lists.recyclerView.getAdapter().getItemCount());
        assertEquals("Gym", ((TextView) row(lists, 1).findViewById(R.id.todo_title)).getText().toString());
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }
}
