package app.receiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.model.ToDoList;
import com.smart.securefoldervaultapp.toDoList.ReminderActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Assigned only when the reminder has text; the null check after the two builder branches
     * relies on it starting out null.
     */
    public NotificationCompat.Builder notificationBuilder;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The Dismiss action of a reminder notification: cancel that notification.
        if ("dismiss_reminder".equals(intent.getAction())) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(intent.getIntExtra("notificationId", 0));
        }
        // Without the serialized list extra nothing happens; this is how the Dismiss broadcast
        // skips the alarm path.
        if (intent.getByteArrayExtra("todoListId") != null) {
            Log.i("TAG", "onReceive:AlarmReceived:==> " + intent.getByteArrayExtra("todoListId"));
            ByteArrayInputStream stream = new ByteArrayInputStream(intent.getByteArrayExtra("todoListId"));
            // Kept outside the try so the finally block can close it whenever construction got
            // that far.
            ObjectInput objectInput = null;
            ToDoList list;
            // Any read or class-resolution failure leaves list null, which skips the toast, sound
            // and notification.
            try {
                objectInput = new ObjectInputStream(stream);
                list = (ToDoList) objectInput.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                list = null;
            } catch (IOException e) {
                e.printStackTrace();
                list = null;
            } finally {
                if (objectInput != null) {
                    try {
                        objectInput.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The toast and sound come before the reminder-text check, so they play even when no
            // notification is posted.
            if (list != null) {
                Toast.makeText(context, R.string.alarm_toast, Toast.LENGTH_LONG).show();
                Uri alarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                // Falls back to the default notification sound when no default alarm sound is set.
                RingtoneManager.getRingtone(context,
                        alarmUri == null ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : alarmUri).play();
                Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_appicon);
                // Used as the notification timestamp and, cast to int (the low 32 bits, possibly
                // negative), as both the notification id and the Dismiss request code.
                long currentTimeMillis = System.currentTimeMillis();
                Intent reminderIntent = new Intent(context, ReminderActivity.class);
                reminderIntent.putExtra("todoListId", list);
                Log.e("TAG:", "onReceive: " + list);

                // Back stack: the declared parent activities of ReminderActivity, then the reminder itself
                PendingIntent contentIntent = TaskStackBuilder.create(context).addNextIntentWithParentStack(reminderIntent)
                        .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                int randomId = new Random().nextInt();
                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Comes back to this receiver with the id the notification is posted under below.
                Intent dismissIntent = new Intent(context, AlarmReceiver.class).setAction("dismiss_reminder")
                        .putExtra("notificationId", (int) currentTimeMillis);
                // The time-based request code gives each reminder its own PendingIntent;
                // FLAG_UPDATE_CURRENT replaces the extras of a matching one.
                PendingIntent dismissBroadcast = PendingIntent.getBroadcast(context.getApplicationContext(), (int) currentTimeMillis,
                        dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                ((AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE))
                        .cancel(dismissBroadcast);
                notificationManager.cancel(randomId);

                // A null or empty reminder text leaves notificationBuilder unset, so the method
                // returns before posting anything.
                if (list.getRemindertext() != null && !list.getRemindertext().isEmpty()) {
                    // From API 26 the builder needs a channel id; older versions use the
                    // constructor without one.
                    if (Build.VERSION.SDK_INT >= 26) {
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "primary_notification_channel");
                        builder.setWhen(currentTimeMillis);
                        builder.setContentText(list.getRemindertext());
                        builder.setContentTitle(list.getTitle());
                        builder.setSmallIcon(R.drawable.ic_appicon);
                        builder.setLargeIcon(largeIcon);
                        builder.setOnlyAlertOnce(true);
                        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                        builder.setAutoCancel(true);
                        builder.setContentIntent(contentIntent);
                        builder.addAction(R.drawable.ic_alarm_off, "Dismiss", dismissBroadcast);
                        notificationBuilder = builder;
                    } else {
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                        builder.setWhen(currentTimeMillis);
                        builder.setContentText(list.getRemindertext());
                        builder.setContentTitle(list.getTitle());
                        builder.setSmallIcon(R.drawable.ic_appicon);
                        builder.setLargeIcon(largeIcon);
                        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                        builder.setAutoCancel(true);
                        builder.setOnlyAlertOnce(true);
                        builder.setContentIntent(contentIntent);
                        builder.addAction(R.drawable.ic_alarm_off, "Dismiss", dismissBroadcast);
                        notificationBuilder = builder;
                    }
                }

                // No builder exists when the reminder has no text
                if (notificationBuilder == null) {
                    return;
                }

                // Runs on every alarm, so after the first one the channel already exists when it
                // is created again.
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannel channel = new NotificationChannel("primary_notification_channel",
                            context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                    channel.enableLights(true);
                    channel.setLightColor(Color.RED);
                    channel.setShowBadge(true);
                    channel.enableVibration(true);
                    // Values alternate between a pause and a vibration, in milliseconds, starting
                    // with a pause.
                    channel.setVibrationPattern(new long[]{100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L});
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    // Sets the same channel id the API 26 builder was given.
                    notificationBuilder.setChannelId("primary_notification_channel");
                    notificationManager.createNotificationChannel(channel);
                }
                notificationBuilder.build().flags |= Notification.FLAG_AUTO_CANCEL;
                // Posted under the same int id that the Dismiss intent carries as
                // "notificationId".
                notificationManager.notify((int) currentTimeMillis, notificationBuilder.build());
            }
        }
    }
}
