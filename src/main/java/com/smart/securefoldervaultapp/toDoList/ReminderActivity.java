package com.smart.securefoldervaultapp.toDoList;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;

import androidx.appcompat.app.AlertDialog;

import app.receiver.AlarmReceiver;
import c.o.a.uninstall.FaceDownDetector;
import app.todo.listeners.DatePickerClickListener;
import app.todo.listeners.ReminderDateListener;
import app.todo.listeners.ReminderTimeClickListener;
import app.todo.listeners.RepeatDialogClickListener;
import app.todo.listeners.RepeatDialogListener;
import app.todo.listeners.TimePickerClickListener;
import app.ui.ads.AdManager;

import com.google.android.material.snackbar.Snackbar;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.ToDoList;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.shape.CircleShape;
import uk.co.deanwild.materialshowcaseview.shape.RectangleShape;
import uk.co.deanwild.materialshowcaseview.target.ViewTarget;

import soup.neumorphism.NeumorphCardView;

public class ReminderActivity extends FaceDownDetector {

    /**
     * The item being edited, deserialized from the launching Intent; when no item is passed it
     * stays null and onCreate wires up none of the time, date or repeat views.
     */
    public ToDoList todoItem;
    public Button saveButton, closeButton;
    public TextView timeText, dateText, repeatText, ringtoneText;
    public EditText reminderMessageInput;
    public RelativeLayout rootLayout;
    public SwitchCompat reminderSwitch;
    public NeumorphCardView dateCard, timeCard, repeatCard, ringtoneCard;
    public CheckBox saturdayCheckBox, sundayCheckBox, mondayCheckBox, tuesdayCheckBox, wednesdayCheckBox, thursdayCheckBox, fridayCheckBox;
    public DatabaseHelper databaseHelper;
    /**
     * Date and time parts of the reminder, first filled in onCreate from the item and read when
     * the save action and addRepeatDay build alarm times; monthOfDate is 0-based as in Calendar,
     * and all of them stay 0 until set.
     */
    public int dayOfMonth, monthOfDate, yearOfDate, hourOfDay, minuteOfHour, secondOfMinute;
    public AlarmManager alarmManager;
    public PendingIntent alarmIntentOne, alarmIntentTwo, alarmIntentThree, alarmIntentFour, alarmIntentFive, alarmIntentSix, alarmIntentSeven;
    /**
     * Used to clear the milliseconds of the weekly alarm time so that it falls on a whole second.
     */
    public static final int defaultZero = 0;
    public boolean timeChosen = false;
    /**
     * Dismissed in onPause, onBackPressed and after a repeat day is added or removed.
     */
    public AlertDialog pickerDialog, introShowcase;
    public boolean hasChanges;
    /**
     * Request code for the audio picker; onActivityResult acts only on results carrying this code.
     */
    public int ringtoneRequestCode = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AuthByFingerPrint.secureScreen(ReminderActivity.this);
        setContentView(R.layout.activity_reminder_2);

        if (getIntent().getSerializableExtra("todoListId") != null) {
            todoItem = (ToDoList) getIntent().getSerializableExtra("todoListId");
            AdManager.setActionBarTitle(this,todoItem.getTitle().toUpperCase());
        }

        reminderSwitch = findViewById(R.id.check_reminder);
        ringtoneCard= findViewById(R.id.ring);
        ringtoneText =findViewById(R.id.set_ringtone);
        // Lets the user pick any audio content; the chosen URI comes back in onActivityResult.
        ringtoneCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("audio/*");
                startActivityForResult(intent, ringtoneRequestCode);
            }
        });
        reminderMessageInput = findViewById(R.id.set_msg_reminder);
        // Needed by the save action and both repeat-day methods to set or cancel alarms.
        alarmManager = (AlarmManager)getBaseContext().getSystemService(Context.ALARM_SERVICE);

        if (todoItem != null) {

            timeCard = findViewById(R.id.time);
            timeText = findViewById(R.id.set_time);
            if (todoItem.getTimeTodo() != null) {

                Calendar calendar = Calendar.getInstance();
                // The stored time is epoch milliseconds; only hour, minute and second are kept,
                // because the date comes separately from getDateTodo.
                calendar.setTimeInMillis(todoItem.getTimeTodo());
                hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                minuteOfHour = calendar.get(Calendar.MINUTE);
                secondOfMinute = calendar.get(Calendar.SECOND);

                //Convert Long to FormatDate for display
                Long returnDate = todoItem.getTimeTodo();
                Date date = new Date(returnDate);
                // 12-hour clock with an AM/PM marker, so 14:05:09 is shown as 02:05:09 PM.
                SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm:ss a");
                String timeString = dateFormat.format(date);
                timeText.setText("" + timeString);
            } else timeText.setText(R.string.set_time);

            timeCard.setOnClickListener(new TimePickerClickListener(ReminderActivity.this));
            timeText.setOnClickListener(new ReminderTimeClickListener(ReminderActivity.this));

            dateCard = findViewById(R.id.date);
            repeatCard = findViewById(R.id.repeat);
            dateText = findViewById(R.id.set_date);
            repeatText = findViewById(R.id.set_week_repeat);

            // A date of -1, written by the repeat-day methods to clear the one-time date, fails
            // the > 0 test here, so the label falls back to the set-date prompt.
            if (todoItem.getDateTodo() != null && todoItem.getDateTodo() > 0) {
                Calendar cal = Calendar.getInstance();

                //Convert Long to FormatDate for display
                Long returnDate = todoItem.getDateTodo();
                Date date = new Date(returnDate);
                cal.setTime(date);

                yearOfDate = cal.get(Calendar.YEAR);
                monthOfDate = cal.get(Calendar.MONTH);
                dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                // This local shadows the dateText field, which is why the next line has to write
                // through this.dateText.
                String dateText = dateFormat.format(date);

                this.dateText.setText(dateText);

            } else
                dateText.setText(R.string.set_date);

            dateText.setOnClickListener(new DatePickerClickListener(ReminderActivity.this));
            dateCard.setOnClickListener(new ReminderDateListener(ReminderActivity.this));

            dateText = findViewById(R.id.set_date);
            repeatCard = findViewById(R.id.repeat);
            repeatText = findViewById(R.id.set_week_repeat);

            // The repeat string is shown as stored, so a value saved with a trailing comma by the
            // repeat-day methods also shows that comma.
            if (todoItem.getRepeatTodo() != null) {
                repeatText.setText(todoItem.getRepeatTodo());
            } else
                repeatText.setText(R.string.no);

            repeatText.setOnClickListener(new RepeatDialogListener(ReminderActivity.this));
            repeatCard.setOnClickListener(new RepeatDialogClickListener(ReminderActivity.this));
            if(todoItem.getReminder_ringtone() != null){
                ringtoneText.setText(todoItem.getReminder_ringtone());
            }
            else{
                ringtoneText.setText("Default");
            }
            // The cursor is moved to the end only after setText, since it needs the new text
            // length.
            reminderMessageInput.setText(todoItem.getRemindertext());
            // Place the cursor at the end of the message
            reminderMessageInput.setSelection(reminderMessageInput.getText().length());
        }

        // The switch reflects one app-wide preference rather than a per-item flag, so switching it
        // on or off here affects every item's reminder.
        reminderSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_reminder_true", false));
        reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (buttonView.isPressed()) { // To distinguish onCreate set from user action.
                    PreferenceManager.getDefaultSharedPreferences(ReminderActivity.this)
                            .edit()
                            .putBoolean("pref_reminder_true", isChecked)
                            .commit();
                }
            }
        });
        rootLayout = findViewById(R.id.coordinatorLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.reminder_menu, menu);
        // Deferred to a later main-thread message so that the save action's view from the
        // just-inflated menu can be found by findViewById when the tour is built.
        new android.os.Handler().post(new Runnable() {
            @Override
            public void run() {

                String SHOWCASE_ID = "sequence_09";
                // A sequence created with an id is shown once for that id; later visits skip it.
                MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(ReminderActivity.this, SHOWCASE_ID);
                sequence.setOnItemShownListener(new MaterialShowcaseSequence.OnSequenceItemShownListener() {
                    @Override
                    public void onShow(MaterialShowcaseView showcaseView, int position) {

                    }
                });

                MaterialShowcaseView sequenceItem1 = new MaterialShowcaseView(ReminderActivity.this);
                ViewTarget target1 = new ViewTarget(reminderSwitch);
                sequenceItem1.setTarget(target1);
                sequenceItem1.setContentText("You can turn on reminder when time is set.");
                sequenceItem1.setMaskColour(ResourcesCompat.getColor(ReminderActivity.this.getResources(), R.color.showcase_color, null));
                sequenceItem1.setDismissOnTouch(true);
                sequenceItem1.setShape(new CircleShape(target1));

                sequence.addSequenceItem(sequenceItem1);

                // Items run in the order they are added: switch, then message field, then the save
                // icon, even though this one is numbered 3.
                MaterialShowcaseView sequenceItem3 = new MaterialShowcaseView(ReminderActivity.this);
                ViewTarget target3 = new ViewTarget(reminderMessageInput);
                sequenceItem3.setTarget(target3);
                sequenceItem3.setContentText("You can write your reminder message.");
                sequenceItem3.setMaskColour(ResourcesCompat.getColor(ReminderActivity.this.getResources(), R.color.showcase_color, null));
                sequenceItem3.setDismissOnTouch(true);
                sequenceItem3.setShape(new RectangleShape(target3.getBounds(), false));
                sequence.addSequenceItem(sequenceItem3);


                View saveView = findViewById(R.id.done_reminder);
                MaterialShowcaseView sequenceItem2 = new MaterialShowcaseView(ReminderActivity.this);
                ViewTarget target2 = new ViewTarget(saveView);
                sequenceItem2.setTarget(target2);
                sequenceItem2.setContentText("Click \"Save\" icon to save your reminder. ");
                sequenceItem2.setMaskColour(ResourcesCompat.getColor(ReminderActivity.this.getResources(), R.color.showcase_color, null));
                sequenceItem2.setDismissOnTouch(true);
                sequenceItem2.setShape(new CircleShape(target2));

                sequence.addSequenceItem(sequenceItem2);

                sequence.start();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            onBackPressed();
        }

        // Save action: the message must be non-blank; on failure the error is shown, focus is
        // moved to the field and nothing is saved.
        if (item.getItemId() == R.id.done_reminder) {

            boolean valid = true;

            if (reminderMessageInput.getText().toString().trim().isEmpty()) {
                reminderMessageInput.setError(getString(R.string.err_msg_reminder));
                reminderMessageInput.requestFocus();
                valid = false;
                // Each failed save attaches this watcher again.
                reminderMessageInput.addTextChangedListener(errorClearWatcher);
            }

            if (valid) {

                // The message and ringtone are saved even when the reminder switch is off.
                saveReminder();

                if (reminderSwitch.isChecked()) {

                    //Set time for alarm
                    Calendar calendar = Calendar.getInstance();
                    // Time parts are set first and the date last; the milliseconds are left at the
                    // current instant's value. With no date chosen, yearOfDate, monthOfDate and
                    // dayOfMonth are 0, which puts the alarm far in the past, so the check below
                    // schedules nothing.
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minuteOfHour);
                    calendar.set(Calendar.SECOND, secondOfMinute);
                    calendar.set(yearOfDate, monthOfDate, dayOfMonth);

                    long alarmTime = calendar.getTimeInMillis();

                    // Only a future moment is scheduled; a past or current time only saves the
                    // item.
                    if (alarmTime > System.currentTimeMillis()) {

                        saveReminder();
                        Toast.makeText(ReminderActivity.this, R.string.alarm_set, Toast.LENGTH_LONG).show();
                        Intent myIntent = new Intent(this, AlarmReceiver.class);

                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        ObjectOutputStream objectOutputStream;
                        try {
                            objectOutputStream = new ObjectOutputStream(
                                    byteArrayOutputStream);
                            // The item goes to the receiver as a Java-serialized byte array under
                            // the same key, not as a Serializable extra.
                            objectOutputStream.writeObject(todoItem);
                            objectOutputStream.flush();
                            myIntent.putExtra("todoListId", byteArrayOutputStream.toByteArray());
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                byteArrayOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // The request code is the item id, so saving the same item again matches
                        // the same PendingIntent; FLAG_UPDATE_CURRENT swaps in the new extras and
                        // AlarmManager.set replaces the earlier alarm.
                        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, todoItem.getId(), myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, alarmIntent);
                    }
                }

                // Neither a date nor repeat days: the screen stays open below, so ask for them.
                if (todoItem.getDateTodo() == null && todoItem.getRepeatTodo() == null) {

                    // The keyboard is hidden first so that it does not cover the Snackbar.
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    View currentFocus = getCurrentFocus();
                    // With nothing focused, a throwaway View supplies the window-token call.
                    inputMethodManager.hideSoftInputFromWindow((currentFocus == null ? new View(this) : currentFocus).getWindowToken(), 0);
                    Snackbar.make(rootLayout, "Set reminder date or time or day", Snackbar.LENGTH_LONG).show();
                }

                // The screen closes with a result only once a date or repeat days exist; a date of
                // -1 is not null, so an item with repeat days set also passes.
                if ((todoItem.getDateTodo() != null || todoItem.getRepeatTodo() != null)
                        && (reminderMessageInput.getText() != null || todoItem.getRemindertext() != null)) {

                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    intent.putExtra("reminder_action", true);
                    setResult(RESULT_OK,intent);

                    finish();
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the typed message into the item, refreshes the ringtone label from the item and
     * writes every column of the row through the DAO. Both the Android runtime SQLException and
     * the checked java.sql.SQLException from ORMLite are only logged, and true is returned either
     * way.
     */
    public final boolean saveReminder() {

        String reminderMessage = reminderMessageInput.getText().toString();
        todoItem.setRemindertext(reminderMessage);
        if(todoItem.getReminder_ringtone() != null){
            ringtoneText.setText(todoItem.getReminder_ringtone());
        }
        else{
            ringtoneText.setText("Default");
        }
        Dao<ToDoList, Integer> todoItemDao = getDatabaseHelper().getToDoListDao();
        try {
            todoItemDao.update(todoItem);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Before each edit this puts the reminder error and focus back on the field, and after the
     * edit it takes focus away; it never clears the error itself.
     */
    public final TextWatcher errorClearWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            reminderMessageInput.setError(getString(R.string.err_msg_reminder));
            reminderMessageInput.requestFocus();
        }

        @Override
        public void afterTextChanged(Editable s) {
            reminderMessageInput.clearFocus();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released only if getDatabaseHelper acquired it, and nulled so that a second onDestroy
        // cannot release it twice; ORMLite counts getHelper and releaseHelper calls.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * Lazily acquires the shared ORMLite helper on first use; every DAO access in this class goes
     * through here so that onDestroy has exactly one helper to release.
     */
    public final DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a successful pick from the ringtone request is handled; a cancelled pick leaves the
    // previous ringtone as it was.
    if (requestCode == ringtoneRequestCode && resultCode == RESULT_OK) {
        Uri ringtoneUri = data.getData();
        Log.e("ReminderActivity", "onActivityResult: " + ringtoneUri.toString());
        ringtoneText.setText(ringtoneUri.toString());
        // Kept only in memory on the item until the next saveReminder writes the row.
        todoItem.setReminder_ringtone(ringtoneUri.toString());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The dialogs are dismissed after the default back handling has begun finishing the
        // activity.
        if (introShowcase != null) introShowcase.dismiss();

        if (pickerDialog != null)
            pickerDialog.dismiss();
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public void onPause() {

        // Open dialogs are dismissed before the activity leaves the foreground.
        if (introShowcase != null)introShowcase.dismiss();

        if (pickerDialog != null) pickerDialog.dismiss();

        super.onPause();
    }
    /**
     * Adds dayString to the item's comma-separated repeat days and schedules a weekly alarm for
     * dayOfWeek, which follows Calendar.DAY_OF_WEEK, 1 = Sunday to 7 = Saturday.
     */
    public static void addRepeatDay(ReminderActivity activity, final int dayOfWeek, String dayString, Boolean isChecked, final ToDoList todoAlarm, PendingIntent alarmIntent) {
        ArrayList<String> daysOfTheWeek = new ArrayList<>();

        // Start from the days already set to repeat
        if (!TextUtils.isEmpty(todoAlarm.getRepeatTodo())) {
            // Java's split drops trailing empty strings, so a stored value such as "Mon," yields
            // just ["Mon"].
            daysOfTheWeek = new ArrayList<>(Arrays.asList(todoAlarm.getRepeatTodo().split(",")));
        }
        // The match uses the untrimmed tokens, so a day is added only when no identical token is
        // present already.
        if (!daysOfTheWeek.contains(dayString)) {
            daysOfTheWeek.add(dayString);
        }

        //Display repeated days of the week
        StringBuilder itemString = new StringBuilder();
        for (String item : daysOfTheWeek) {
            // Every token is trimmed and followed by a comma, so ["Mon","Tue"] becomes "Mon,Tue,".
            itemString.append(item.trim()).append(",");
        }
        String selectDays = null;
        if (itemString.toString().endsWith(",")) {
            // The trailing comma is cut for display: "Mon,Tue," becomes "Mon,Tue". An empty list
            // leaves selectDays null.
            selectDays = itemString.toString().substring(0, itemString.toString().length() - 1);
        }
        if (selectDays != null && selectDays.startsWith("No,")) {
            // The "No" placeholder is dropped: "No,Mon" becomes "Mon".
            selectDays = selectDays.substring(3);
        }
        if (selectDays != null) {
            activity.repeatText.setText(selectDays);
        } else activity.repeatText.setText(R.string.no);

        //Save repeating days of the week
        try {
            UpdateBuilder<ToDoList, Integer> ubAlarmToggle = activity.getDatabaseHelper().getToDoListDao().updateBuilder();
            ubAlarmToggle.where().eq("id", todoAlarm.getId());
            ubAlarmToggle.updateColumnValue("repeatTodo", itemString.toString());
            ubAlarmToggle.update();
            todoAlarm.setRepeatTodo(itemString.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clear the one-time date and set the calendar to the chosen day of the week
        activity.todoItem.setDateTodo(-1l);
        activity.todoItem.setRepeatTodo(selectDays);
        if(activity.todoItem.getRepeatTodo() == null)
            activity.repeatText.setText(R.string.no);
        Calendar calendar = Calendar.getInstance();
        // Setting DAY_OF_WEEK stays within the current week, so a day already past this week
        // moves to the next week.
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        calendar.set(Calendar.HOUR_OF_DAY, activity.hourOfDay);
        calendar.set(Calendar.MINUTE, activity.minuteOfHour);
        calendar.set(Calendar.SECOND, activity.secondOfMinute);
        calendar.set(Calendar.MILLISECOND, defaultZero);
        // Example: today Wednesday, Monday chosen at 09:00:00; setting DAY_OF_WEEK lands on this
        // week's Monday, which has passed, so one week is added and the first alarm falls on next
        // Monday at 09:00:00.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) calendar.add(Calendar.WEEK_OF_YEAR, 1);

        long alarmTime = calendar.getTimeInMillis();
        if (alarmTime > System.currentTimeMillis()) {
            Toast.makeText(activity, R.string.alarm_set, Toast.LENGTH_LONG).show();

            // The interval is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, one week, which still fits
            // in an int before being widened to long. The PendingIntent comes from the caller, so
            // the caller decides which alarm this replaces.
            activity.alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 7 * 24 * 60 * 60 * 1000, alarmIntent);

            if (activity.pickerDialog != null) activity.pickerDialog.dismiss();
        }
    }
    /**
     * Removes dayString from the repeat days, mirroring addRepeatDay, and cancels that day's weekly
     * alarm.
     */
    public final void removeRepeatDay(final int dayOfWeek, String dayString, Boolean isChecked, final ToDoList todoAlarm) {

        ArrayList<String> daysOfTheWeek = new ArrayList<>();

        // Start from the days already set to repeat
        if (!TextUtils.isEmpty(todoAlarm.getRepeatTodo())) {
            daysOfTheWeek = new ArrayList<>(Arrays.asList(todoAlarm.getRepeatTodo().split(",")));
        }

        // Removal matches the exact token; the stored tokens were trimmed when written, so a bare
        // day name such as "Tue" matches.
        if (daysOfTheWeek.contains(dayString)) {
            daysOfTheWeek.remove(dayString);
        }

        StringBuilder itemString = new StringBuilder();
        for (String item : daysOfTheWeek) {
            itemString.append(item.trim()).append(",");
        }

        // Same joining as in addRepeatDay, but without removing a "No" token; removing the last
        // day leaves itemString empty and selectDays null, so the label falls back to the "no"
        // text.
        String selectDays = null;
        if (itemString.toString().endsWith(",")) {
            selectDays = itemString.toString().substring(0, itemString.toString().length() - 1);
        }
        //Display repeat days

        if (selectDays != null) {
            repeatText.setText(selectDays);
        } else repeatText.setText(R.string.no);

        //Save repeating days of the week
        try {
            UpdateBuilder<ToDoList, Integer> ubAlarmToggle = getDatabaseHelper().getToDoListDao().updateBuilder();
            ubAlarmToggle.where().eq("id", todoAlarm.getId());
            ubAlarmToggle.updateColumnValue("repeatTodo", itemString.toString());
            ubAlarmToggle.update();
            todoAlarm.setRepeatTodo(itemString.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clear the one-time date and set the calendar to the chosen day of the week
        todoItem.setDateTodo(-1l);
        todoItem.setRepeatTodo(selectDays);
        if(todoItem.getRepeatTodo() == null)
            repeatText.setText(R.string.no);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minuteOfHour);
        calendar.set(Calendar.SECOND, secondOfMinute);

        // FLAG_NO_CREATE looks up an existing broadcast instead of creating one, giving null when
        // none matches this request code and an equal AlarmReceiver Intent (extras are ignored in
        // the match). The code packs id and day: id 5 and Tuesday (3) give -(5 × 8 + 3) = -43, and
        // since dayOfWeek is 1 to 7 each item and day pair is distinct, while negative values stay
        // apart from the positive item ids used by the one-time alarm.
        PendingIntent dayAlarm = PendingIntent.getBroadcast(this, -(todoAlarm.getId() * 8 + dayOfWeek), new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (dayAlarm != null) alarmManager.cancel(dayAlarm);
        if (pickerDialog != null)
            pickerDialog.dismiss();
    }
}
