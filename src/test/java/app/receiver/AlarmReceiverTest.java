/*
 * Robolectric tests of the reminder alarm. One test saves a to-do through ReminderActivity, fires
 * the alarm that activity scheduled and checks the toast, the posted notification, its channel,
 * the back stack its tap opens and its Dismiss action. The other test calls AlarmReceiver directly
 * with a serialized list that has an empty message and expects only the toast. Setup drops any
 * static ORMLite helper, turns reminders on and registers media info for the default alarm sound.
 */
package app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.ToDoList;
import com.smart.securefoldervaultapp.toDoList.ReminderActivity;
import com.smart.securefoldervaultapp.toDoList.ToDoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The Robolectric shadow of this manager lists every notification the receiver posted or
     * cancelled.
     */
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** The reminder switch on, and an alarm sound the player knows (Robolectric has none). */
    @Before
    public void freshDatabaseRemindersOnAndAnAlarmSound() {
        // Drops a helper a previous test left in OpenHelperManager, so getHelper below builds one
        // for this test's application.
        OpenHelperManager.setHelper(null);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_reminder_true", true).commit();
        // Registers a 3000 ms clip with zero preparation delay, keyed by the default alarm URI, so
        // the shadow player can open that sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_ALARM_ALERT_URI),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** Saves a reminder for tomorrow in ReminderActivity and lets its alarm go off. */
    private void saveAndFire(String title, String message) throws Exception {
        // One day ahead, used for both the time and the date fields of the list.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        ToDoList list = new ToDoList();
        list.setTitle(title);
        list.setRemindertext(message);
        list.setTimeTodo(tomorrow.getTimeInMillis());
        list.setDateTodo(tomorrow.getTimeInMillis());
        OpenHelperManager.getHelper(app, DatabaseHelper.class).getToDoListDao().create(list);
        ReminderActivity reminder = Robolectric.buildActivity(ReminderActivity.class,
                new Intent(app, ReminderActivity.class).putExtra("todoListId", list)).setup().get();
        // The text typed here is the message the saved reminder carries. The done menu item then
        // schedules the alarm that is fired below.
        reminder.reminderMessageInput.setText(message);
        shadowOf(reminder).clickMenuItem(R.id.done_reminder);
        ShadowAlarmManager alarms = shadowOf(reminder.alarmManager);
        // Fires the scheduled alarm at once instead of waiting for its time. Idling the main
        // looper lets the receiver's work run before the toast is checked.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.alarm_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alarmShowsTheToastAndPostsTheReminderNotification() throws Exception {
        saveAndFire("Groceries", "milk and eggs");

        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // Exactly one notification: the reminder, whose message is not empty.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("primary_notification_channel", notification.getChannelId());
        assertEquals("Groceries", shadowOf(notification).getContentTitle().toString());
        assertEquals("milk and eggs", shadowOf(notification).getContentText().toString());
        // The first action is the Dismiss button; its intent is sent at the end of the test.
        assertEquals("Dismiss", notification.actions[0].title.toString());
        // The channel must have been created with high importance and the app name as its label.
        NotificationChannel channel = notifications.getNotificationChannel("primary_notification_channel");
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertEquals(app.getString(R.string.app_name), channel.getName().toString());

        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(ToDoListActivity.class.getName(), stack[0].getComponent().getClassName());
        Intent open = stack[stack.length - 1];
        assertEquals(ReminderActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Groceries", ((ToDoList) open.getSerializableExtra("todoListId")).getTitle());

        // Sending Dismiss and idling the looper must cancel the notification and leave none
        // posted.
        notification.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void alarmWithoutAMessageOnlyShowsTheToast() throws Exception {
        // A repeat-day alarm can carry a list saved without a message.
        ToDoList list = new ToDoList();
        list.setTitle("Gym");
        list.setRemindertext("");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(list);
        // onReceive is called directly, with no alarm scheduled.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class).putExtra("todoListId", bytes.toByteArray()));
        assertEquals(app.getString(R.string.alarm_toast), ShadowToast.getTextOfLatestToast());
        // With an empty message no notification is posted.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
