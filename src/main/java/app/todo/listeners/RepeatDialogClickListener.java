package app.todo.listeners;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.util.DebugLog;
import app.receiver.AlarmReceiver;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.toDoList.ReminderActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import soup.neumorphism.NeumorphCardView;

/**
 * Shows the repeat-day dialog for the current reminder. On save, it writes each weekday's repeat
 * state through ReminderActivity, with one weekly alarm broadcast per checked day.
 */
public class RepeatDialogClickListener implements View.OnClickListener {
    /**
     * The activity whose fields this listener reads and overwrites; every dialog view and
     * PendingIntent made here is stored on it.
     */
    public final ReminderActivity activity;

    public RepeatDialogClickListener(ReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new view tree is inflated on every tap, so the box and button fields on the activity
        // point at the latest dialog only.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.repeat_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);

        activity.sundayCheckBox = dialogView.findViewById(R.id.chkSunday);
        activity.mondayCheckBox = dialogView.findViewById(R.id.chkMonday);
        activity.tuesdayCheckBox = dialogView.findViewById(R.id.chkTuesday);
        activity.wednesdayCheckBox = dialogView.findViewById(R.id.chkWednesday);
        activity.thursdayCheckBox = dialogView.findViewById(R.id.chkThursday);
        activity.fridayCheckBox = dialogView.findViewById(R.id.chkFriday);
        activity.saturdayCheckBox = dialogView.findViewById(R.id.chkSaturday);
        activity.saveButton = dialogView.findViewById(R.id.btn_ok);
        activity.closeButton = dialogView.findViewById(R.id.btn_close);

        // A null repeat string leaves every box unchecked. Otherwise it is split on commas and
        // each part must equal a full day name exactly: "Monday,Friday" checks two boxes, while "
        // Friday" or "friday" checks none.
        if (activity.todoItem.getRepeatTodo() != null) {
            String[] rep = activity.todoItem.getRepeatTodo().split(",");
            for (String day : rep) {
                if (day.equals("Sunday")) {
                    activity.sundayCheckBox.setChecked(true);
                }
                if (day.equals("Monday")) {
                    activity.mondayCheckBox.setChecked(true);
                }
                if (day.equals("Tuesday")) {
                    activity.tuesdayCheckBox.setChecked(true);
                }
                if (day.equals("Wednesday")) {
                    activity.wednesdayCheckBox.setChecked(true);
                }
                if (day.equals("Thursday")) {
                    activity.thursdayCheckBox.setChecked(true);
                }
                if (day.equals("Friday")) {
                    activity.fridayCheckBox.setChecked(true);
                }
                if (day.equals("Saturday")) {
                    activity.saturdayCheckBox.setChecked(true);
                }
            }
        }
        // hasChanges holds the latest toggle; the save below adds or removes each day by its own box.
        CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // All seven boxes report here. Checking Monday and then unchecking Friday leaves
                // false, and that one value is passed for every day on save.
                activity.hasChanges = isChecked;
            }
        };

        // Listeners are attached after the pre-check above, so restoring saved days leaves
        // hasChanges at whatever value it already had.
        activity.sundayCheckBox.setOnCheckedChangeListener(checkListener);
        activity.mondayCheckBox.setOnCheckedChangeListener(checkListener);
        activity.tuesdayCheckBox.setOnCheckedChangeListener(checkListener);
        activity.wednesdayCheckBox.setOnCheckedChangeListener(checkListener);
        activity.thursdayCheckBox.setOnCheckedChangeListener(checkListener);
        activity.fridayCheckBox.setOnCheckedChangeListener(checkListener);
        activity.saturdayCheckBox.setOnCheckedChangeListener(checkListener);
        activity.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // timeChosen is set only by the time pickers, so repeat days are saved only
                // after a time has been chosen. Otherwise the notice dialog below is shown
                // instead.
                if (activity.timeChosen) {
                    activity.saveReminder();
                    Intent intent = new Intent(activity, AlarmReceiver.class);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    ObjectOutputStream out = null;
                    try {
                        out = new ObjectOutputStream(bos);
                        out.writeObject(activity.todoItem);
                        out.flush();
                        // This extra holds the serialized item bytes.
                        intent.putExtra("todoListId", bos.toByteArray());

                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            bos.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    // One Intent and one Bundle serve all seven days. selected_day is overwritten
                    // before each PendingIntent is requested, and putExtras copies it into the
                    // intent, so each request carries the day set just before it.
                    Bundle bundle = new Bundle();
                    // for Monday
                    if (activity.mondayCheckBox.isChecked()) {
                        // Day numbers follow java.util.Calendar's DAY_OF_WEEK values, Sunday 1
                        // through Saturday 7, so Monday is 2.
                        bundle.putInt("selected_day", 2);
                        intent.putExtras(bundle);
                        // A checked day gets request code -(id*8 + day), which differs per day of
                        // one item because day stays below 8: for id 5, Monday gives -42.
                        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing
                        // PendingIntent, and FLAG_IMMUTABLE stops its holders from changing the
                        // intent.
                        activity.alarmIntentOne = PendingIntent.getBroadcast(
                                activity,
                                -(activity.todoItem.getId() * 8 + 2),
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        ReminderActivity.addRepeatDay(activity, 2, activity.mondayCheckBox.getText().toString(),
                                activity.hasChanges, activity.todoItem, activity.alarmIntentOne);
                    } else {
                        bundle.putInt("selected_day", 2);
                        intent.putExtras(bundle);
                        // Every unchecked branch uses the plain item id as request code. Under
                        // FLAG_UPDATE_CURRENT they all refer to one PendingIntent, whose
                        // selected_day is refreshed by each of them in turn.
                        activity.alarmIntentOne = PendingIntent.getBroadcast(
                                activity,
                                activity.todoItem.getId(),
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        // removeRepeatDay is given no PendingIntent; the one made just above is
                        // only kept in alarmIntentOne.
                        activity.removeRepeatDay(2, activity.mondayCheckBox.getText().toString(),
                                activity.hasChanges, activity.todoItem);
                    }
                    // for Tuesday
                    if (activity.tuesdayCheckBox.isChecked()) {
                        bundle.putInt("selected_day", 3);
                        intent.putExtras(bundle);
                        // Tuesday is day 3, so for id 5 the request code is -43; the result goes
                        // into alarmIntentTwo.
                        activity.alarmIntentTwo = PendingIntent.getBroadcast(
                                activity,
                                -(activity.todoItem.getId() * 8 + 3),
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        ReminderActivity.addRepeatDay(activity, 3, activity.tuesdayCheckBox.getText().toString(),
                                activity.hasChanges, activity.todoItem, activity.alarmIntentTwo);
                    } else {
                        bundle.putInt("selected_day", 3);
                        intent.putExtras(bundle);
                        activity.alarmIntentTwo = PendingIntent.getBroadcast(
                                activity,
                                activity.todoItem.getId(),
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        activity.removeRepeatDay(3, activity.tuesdayCheckBox.getText().toString(),
                                activity.hasChanges, activity.todoItem);
                    }
                    // for Wednesday
                    if (activity.wednesdayCheckBox.isChecked()) {
                        bundle.putInt("selected_day", 4);
                        intent.putExtras(bundle);
                        // Wednesday is day 4, so for id 5 the request code is -44, kept in
                        // alarmIntentThree.
                        activity.alarmIntentThree = PendingIntent.getBroadcast(
                                activity,
                                -(activity.todoItem.getId() * 8 + 4),
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        ReminderActivity.addRepeatDay(activity, 4, activity.wednesdayCheckBox.getText().toString(),
                                activity.hasChanges, activity.todoItem, activity.alarmIntentThree);
                    } else {
                        bundle.putInt("selected_day", 4);
                        intent.putExtras(bundle);
                        activity.alarmIntentThree = PendingIntent.getBroadcast(
                                activity,
                                activity.todoItem.getId(),
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        activity.removeRepeatDay(4, activity.wednesdayCheckBox.getText().toString(),
                                activity.hasChanges, activity.todoItem);
                    }
                    // for Thursday
                    if (activity.thursdayCheckBox.isChecked()) {
                        bundle.putInt("selected_day", 5);
                        intent.putExtras(bundle);
                        // Thursday is day 5, so for id 5 the request code is -45, kept in
                        // alarmIntentFour.
                        activity.alarmIntentFour = PendingIntent.getBroadcast(
                                activity,
                                -(activity.todoItem.getId() * 8 + 5),
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        ReminderActivity.addRepeatDay(activity, 5, activity.thursdayCheckBox.getText().toString(),
                                activity.hasChanges, activity.todoItem, activity.alarmIntentFour);
                    } else {
                        bundle.putInt("selected_day", 5);
                        intent.putExtras(bundle);
                        activity.alarmIntentFour = PendingIntent.getBroadcast(
                                activity,
                                activity.todoItem.getId(),
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        activity.removeRepeatDay(5, activity.thursdayCheckBox.getText().toString(),
                                activity.hasChanges, activity.todoItem);
                    }
                    // for Friday
                    if (activity.fridayCheckBox.isChecked()) {
                        bundle.putInt("selected_day", 6);
                        intent.putExtras(bundle);
                        // Friday is day 6, so for id 5 the request code is -46, kept in
                        // alarmIntentFive.
                        activity.alarmIntentFive = PendingIntent.getBroadcast(
                                activity,
                                -(activity.todoItem.getId() * 8 + 6),
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        ReminderActivity.addRepeatDay(activity, 6, activity.fridayCheckBox.getText().toString(),
                                activity.hasChanges, activity.todoItem, activity.alarmIntentFive);
                    } else {
                        bundle.putInt("selected_day", 6);
                        intent.putExtras(bundle);
                        activity.alarmIntentFive = PendingIntent.getBroadcast(
                                activity,
                                activity.todoItem.getId(),
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        activity.removeRepeatDay(6, activity.fridayCheckBox.getText().toString(),
                                activity.hasChanges, activity.todoItem);
                    }
                    // for Saturday
                    if (activity.saturdayCheckBox.isChecked()) {
                        bundle.putInt("selected_day", 7);
                        intent.putExtras(bundle);
                        // Saturday is day 7, so for id 5 the request code is -47, the largest
                        // magnitude of the seven; it is kept in alarmIntentSix.
                        activity.alarmIntentSix = PendingIntent.getBroadcast(
                                activity,
                                -(activity.todoItem.getId() * 8 + 7),
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        ReminderActivity.addRepeatDay(activity, 7, activity.saturdayCheckBox.getText().toString(),
                                activity.hasChanges, activity.todoItem, activity.alarmIntentSix);
                    } else {
                        bundle.putInt("selected_day", 7);
                        intent.putExtras(bundle);
                        activity.alarmIntentSix = PendingIntent.getBroadcast(
                                activity,
                                activity.todoItem.getId(),
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        activity.removeRepeatDay(7, activity.saturdayCheckBox.getText().toString(),
                                activity.hasChanges, activity.todoItem);
                    }
                    // for Sunday
                    if (activity.sundayCheckBox.isChecked()) {
                        // Sunday is day 1. It is handled last, so "selected_day" ends at 1 in the
                        // shared intent.
                        bundle.putInt("selected_day", 1);
                        intent.putExtras(bundle);
                        // For id 5 the request code is -41; the result goes into alarmIntentSeven.
                        activity.alarmIntentSeven = PendingIntent.getBroadcast(
                                activity,
                                -(activity.todoItem.getId() * 8 + 1),
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        ReminderActivity.addRepeatDay(activity, 1, activity.sundayCheckBox.getText().toString(),
                                activity.hasChanges, activity.todoItem, activity.alarmIntentSeven);
                    } else {
                        bundle.putInt("selected_day", 1);
                        intent.putExtras(bundle);
                        activity.alarmIntentSeven = PendingIntent.getBroadcast(
                                activity,
                                activity.todoItem.getId(),
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        // Because this branch runs last, when Sunday is unchecked the shared
                        // id-coded PendingIntent is left carrying selected_day 1.
                        activity.removeRepeatDay(1, activity.sundayCheckBox.getText().toString(),
                                activity.hasChanges, activity.todoItem);
                    }
                    activity.repeatText.isClickable();
                } else {
                    // init AlertDialog with button
                    AlertDialog.Builder alertDialogBuilder =
                            new AlertDialog.Builder(activity);
                    // The notice reuses the generic alert layout. Its message string is parsed as
                    // HTML, and the no button is hidden so OK is the only way out.
                    View dialogView = activity.getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                    alertDialogBuilder.setView(dialogView);
                    TextView titleTextCancel = dialogView.findViewById(R.id.text_title);
                    TextView okTextCancel = dialogView.findViewById(R.id.text_ok);
                    TextView cancelTextCancel = dialogView.findViewById(R.id.text_close);
                    TextView dataText = dialogView.findViewById(R.id.text_data);
                    NeumorphCardView btnNo = dialogView.findViewById(R.id.btn_no);
                    titleTextCancel.setText(activity.getResources().getString(R.string.app_name));
                    dataText.setText(Html.fromHtml(activity.getResources().getString(R.string.please_set_time_first)));
                    btnNo.setVisibility(View.GONE);
                    // OK closes the notice and also the repeat dialog behind it, each after a null
                    // check, which leaves the reminder screen where a time can be picked.
                    okTextCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (activity.pickerDialog != null) {
                                activity.pickerDialog.dismiss();
                            }
                            //  dismiss introShowcase
                            if (activity.introShowcase != null) {
                                activity.introShowcase.dismiss();
                            }
                        }
                    });
                    // The notice is kept in activity.pickerDialog so the OK handler above can
                    // dismiss it; each failed save replaces that reference with a new dialog.
                    activity.pickerDialog = alertDialogBuilder.create();
                    // Back presses and outside taps do not close the notice.
                    activity.pickerDialog.setCancelable(false);
                    DebugLog.applyWindowFlags(0, activity.pickerDialog.getWindow());
                    activity.pickerDialog.getWindow().setGravity(Gravity.CENTER);
                    activity.pickerDialog.show();
                }

            }
        });
        activity.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // introShowcase is assigned below before the dialog is shown, so it is set by the
                // time close can be tapped.
                activity.introShowcase.dismiss();
            }
        });

        // create and show the alert dialog
        activity.introShowcase = builder.create();
        // Unlike the notice, this dialog closes on back press or an outside tap, and nothing is
        // saved.
        activity.introShowcase.setCancelable(true);
        DebugLog.applyWindowFlags(0, activity.introShowcase.getWindow());
        activity.introShowcase.getWindow().setGravity(Gravity.CENTER);
        activity.introShowcase.show();
    }
}
