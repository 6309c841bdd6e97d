package com.smart.securefoldervaultapp.toDoList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.ToDoList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import app.receiver.AlarmReceiver;

@RunWith(RobolectricTestRunner.class)
public class ReminderActivityTest {

    /**
     * One week in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
     */
    private static final long WEEK = 7L * 24 * 60 * 60 * 1000;
    private final Context app = RuntimeEnvironment.getApplication();
    private ToDoListActivity lists;
    /**
     * Kept from open() so the reminder's result can be delivered back to the lists screen with the
     * intent it was started with.
     */
    private ShadowActivity.IntentForResult request;

    @Before
    public void freshDatabase() {
        // Clears the static helper so each test starts from a new helper and its own database.
        OpenHelperManager.setHelper(null);
    }

    private static void idle() {
        // Idles the looper for two seconds of clock time, so posted and short delayed tasks run
        // after each action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private Dao<ToDoList, Integer> dao() {
        return OpenHelperManager.getHelper(app, DatabaseHelper.class).getToDoListDao();
    }

    /** Stores a list and opens its reminder from the lists screen. */
    private ReminderActivity open(String title) throws Exception {
        ToDoList list = new ToDoList();
        list.setTitle(title);
        // The row is stored before the lists screen is built, so it appears at adapter position 0.
        dao().create(list);
        lists = Robolectric.buildActivity(ToDoListActivity.class).setup().get();
        idle();
        // Clicking the row starts the reminder for a result, and that recorded intent is used to
        // build the reminder screen.
        lists.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        request = shadowOf(lists).getNextStartedActivityForResult();
        ReminderActivity reminder = Robolectric.buildActivity(ReminderActivity.class, request.intent).setup().get();
        idle();
        return reminder;
    }

    private static void pickTime(ReminderActivity reminder, int hour, int minute) {
        reminder.timeCard.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picker is filled first and then confirmed with its positive button, as a user would
        // do.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void pickDate(ReminderActivity reminder, Calendar day) {
        reminder.dateCard.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are 0-based, the same numbering DatePickerDialog takes.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** A finger's press and release on the view, as a user's tap. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A real down and up at (1, 1) inside the view, 50 ms apart, so the switch sees a touch
        // and not a programmatic toggle.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    private static Calendar at(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Opens the repeat dialog from the given view, flips each listed checkbox, which checks
     * unchecked days and unchecks checked ones, and presses OK. The dialog is returned so callers
     * can see whether it closed.
     */
    private static Dialog saveRepeatDays(ReminderActivity reminder, View opener, int... toggledDays) {
        opener.performClick();
        Dialog days = ShadowDialog.getLatestDialog();
        for (int day : toggledDays) {
            days.findViewById(day).performClick();
        }
        days.findViewById(R.id.btn_ok).performClick();
        return days;
    }

    @Test
    public void reminderWithTimeDateMessageAndRingtoneIsSavedAndSetsTheAlarm() throws Exception {
        ReminderActivity reminder = open("Groceries");
        // The action bar shows the list title in capitals.
        assertEquals("GROCERIES", reminder.getSupportActionBar().getTitle().toString());
        assertEquals("Default", reminder.ringtoneText.getText().toString());

        pickTime(reminder, 10, 30);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        pickDate(reminder, tomorrow);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(tomorrow.getTime()), reminder.dateText.getText().toString());

        // Saving with no message sets the reminder-message error and keeps the screen open.
        shadowOf(reminder).clickMenuItem(R.id.done_reminder);
        assertEquals(reminder.getString(R.string.err_msg_reminder), reminder.reminderMessageInput.getError().toString());
        assertFalse(reminder.isFinishing());

        // The ringtone card asks for any audio content. The returned URI is shown and later saved.
        reminder.ringtoneCard.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(reminder).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("audio/*", pick.intent.getType());
        Uri tone = Uri.parse("content://media/external/audio/media/7");
        shadowOf(reminder).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(tone));
        assertEquals(tone.toString(), reminder.ringtoneText.getText().toString());

        tap(reminder.reminderSwitch);
        assertTrue(reminder.reminderSwitch.isChecked());
        reminder.reminderMessageInput.setText("milk and eggs");
        shadowOf(reminder).clickMenuItem(R.id.done_reminder);
        assertEquals(reminder.getString(R.string.alarm_set), ShadowToast.getTextOfLatestToast());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(reminder.alarmManager).getNextScheduledAlarm();
        Calendar when = at(alarm.getTriggerAtMs());
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), when.get(Calendar.DAY_OF_YEAR));
        assertEquals(10, when.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, when.get(Calendar.MINUTE));
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), broadcast.getComponent().getClassName());
        assertNotNull(broadcast.getByteArrayExtra("todoListId"));

        // The row holds the message and ringtone. The lists screen, given the reminder's result,
        // shows the new message.
        ToDoList saved = dao().queryForAll().get(0);
        assertEquals("milk and eggs", saved.getRemindertext());
        assertEquals(tone.toString(), saved.getReminder_ringtone());
        assertTrue(reminder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reminder).getResultCode());
        shadowOf(lists).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(reminder).getResultIntent());
        idle();
        TextView message = lists.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.todo_message);
        assertEquals("milk and eggs", message.getText().toString());
    }

    @Test
    public void reopenedReminderKeepsItsTimeAndTheAlarmNeedsTheSwitchAndAFutureMoment() throws Exception {
        ReminderActivity reminder = open("Work");
        reminder.reminderMessageInput.setText("standup");
        // With no date or time picked, the message is still saved, but the screen stays open.
        shadowOf(reminder).clickMenuItem(R.id.done_reminder);
        // Neither date nor time: saved, but the screen stays for them.
        assertEquals("standup", dao().queryForAll().get(0).getRemindertext());
        assertFalse(reminder.isFinishing());

        pickTime(reminder, 10, 30);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        pickDate(reminder, tomorrow);
        // Date and time are set, but the switch is off, so the screen finishes without an alarm.
        assertFalse(reminder.reminderSwitch.isChecked());
        shadowOf(reminder).clickMenuItem(R.id.done_reminder);
        assertTrue(reminder.isFinishing());
        assertNull(shadowOf(reminder.alarmManager).getNextScheduledAlarm());

        // Reopening with the saved row restores its date and time, so turning the switch on is
        // enough for the same 10:30 alarm.
        Intent again = new Intent(app, ReminderActivity.class).putExtra("todoListId", dao().queryForAll().get(0));
        ReminderActivity reopened = Robolectric.buildActivity(ReminderActivity.class, again).setup().get();
        tap(reopened.reminderSwitch);
        shadowOf(reopened).clickMenuItem(R.id.done_reminder);
        Calendar when = at(shadowOf(reopened.alarmManager).getNextScheduledAlarm().getTriggerAtMs());
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), when.get(Calendar.DAY_OF_YEAR));
        assertEquals(10, when.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, when.get(Calendar.MINUTE));

        // Midnight today has passed: no alarm.
        ReminderActivity past = Robolectric.buildActivity(ReminderActivity.class, again).setup().get();
        // The switch state was saved with the row, so it starts on here.
        assertTrue(past.reminderSwitch.isChecked());
        pickTime(past, 0, 0);
        pickDate(past, Calendar.getInstance());
        shadowOf(past).clickMenuItem(R.id.done_reminder);
        assertTrue(past.isFinishing());
        assertNull(shadowOf(past.alarmManager).getNextScheduledAlarm());
    }

    @Test
    public void repeatDaysNeedATimeThenEachCheckedDaySetsAWeeklyAlarm() throws Exception {
        ReminderActivity reminder = open("Gym");
        // Repeat days need a time first. With none picked, a notice opens, and its OK closes both
        // dialogs without storing any days.
        Dialog days = saveRepeatDays(reminder, reminder.repeatText, R.id.chkMonday);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(Html.fromHtml(reminder.getString(R.string.please_set_time_first)).toString(),
                ((TextView) notice.findViewById(R.id.text_data)).getText().toString());
        notice.findViewById(R.id.text_ok).performClick();
        assertFalse(notice.isShowing());
        assertFalse(days.isShowing());
        assertNull(dao().queryForAll().get(0).getRepeatTodo());

        pickTime(reminder, 7, 15);
        saveRepeatDays(reminder, reminder.repeatCard, R.id.chkMonday, R.id.chkWednesday);
        // The stored form ends every day with a comma, while the shown text drops the last one.
        assertEquals("Monday,Wednesday,", dao().queryForAll().get(0).getRepeatTodo());
        assertEquals("Monday,Wednesday", reminder.repeatText.getText().toString());
        assertEquals(reminder.getString(R.string.alarm_set), ShadowToast.getTextOfLatestToast());
        // Saving days sets the alarms right away and shows the alarm-set toast.
        assertWeeklyAlarms(reminder, Calendar.MONDAY, Calendar.WEDNESDAY);

        // Monday unchecked and Friday checked in one go: both take effect.
        saveRepeatDays(reminder, reminder.repeatCard, R.id.chkMonday, R.id.chkFriday);
        // Monday's alarm is gone, and Friday's now sits beside Wednesday's.
        assertEquals("Wednesday,Friday,", dao().queryForAll().get(0).getRepeatTodo());
        assertWeeklyAlarms(reminder, Calendar.WEDNESDAY, Calendar.FRIDAY);
        // The same through the repeat text: Friday off, Sunday and Saturday on.
        saveRepeatDays(reminder, reminder.repeatText, R.id.chkFriday, R.id.chkSunday, R.id.chkSaturday);
        // Three alarms, one each for Wednesday, Sunday and Saturday.
        assertWeeklyAlarms(reminder, Calendar.WEDNESDAY, Calendar.SUNDAY, Calendar.SATURDAY);
    }

    private static void assertWeeklyAlarms(ReminderActivity reminder, int... days) {
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(reminder.alarmManager).getScheduledAlarms();
        // Equal counts mean no alarm is left over from an unchecked day.
        assertEquals(days.length, alarms.size());
        for (int i = 0; i < days.length; i++) {
            boolean found = false;
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
                Calendar when = at(alarm.getTriggerAtMs());
                // Every alarm repeats weekly at 7:15 and falls within the next week. The day only
                // needs to match one of the alarms.
                found |= when.get(Calendar.DAY_OF_WEEK) == days[i];
                assertEquals(WEEK, alarm.getIntervalMs());
                assertEquals(7, when.get(Calendar.HOUR_OF_DAY));
                assertEquals(15, when.get(Calendar.MINUTE));
                assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
                assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + WEEK);
            }
            assertTrue("no alarm on day " + days[i], found);
        }
    }
}
