/*
 * Builds and shows the weekday repeat dialog for a reminder, wiring its seven check boxes and its
 * save and close buttons into fields of ReminderActivity, which the inner listeners read later.
 * Boxes are pre-checked from the item's comma-separated repeat string. On save, if a time has been
 * chosen, the item is saved and serialized into an alarm intent, and each weekday is either
 * scheduled through addRepeatDay with a per-day PendingIntent or cleared through removeRepeatDay;
 * with no time, a message dialog asks for one. The picker is kept in activity.pickerDialog so both
 * that message and the close button can dismiss it.
 */
package app.todo.listeners;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.util.DebugLog;

import app.receiver.AlarmReceiver;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.toDoList.ReminderActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

import soup.neumorphism.NeumorphCardView;

public class RepeatDialogListener implements View.OnClickListener {

    private final ReminderActivity activity;

    public RepeatDialogListener(ReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click inflates a fresh layout, so the check boxes and buttons stored on the
        // activity below are replaced on every opening.
        View view = LayoutInflater.from(activity).inflate(R.layout.repeat_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        // The views are stored on the activity rather than in locals because the save handler and
        // the activity's own methods read them after this method returns.
        activity.sundayCheckBox = view.findViewById(R.id.chkSunday);
        activity.mondayCheckBox = view.findViewById(R.id.chkMonday);
        activity.tuesdayCheckBox = view.findViewById(R.id.chkTuesday);
        activity.wednesdayCheckBox = view.findViewById(R.id.chkWednesday);
        activity.thursdayCheckBox = view.findViewById(R.id.chkThursday);
        activity.fridayCheckBox = view.findViewById(R.id.chkFriday);
        activity.saturdayCheckBox = view.findViewById(R.id.chkSaturday);
        activity.saveButton = view.findViewById(R.id.btn_ok);
        activity.closeButton = view.findViewById(R.id.btn_close);

        // Pieces are compared exactly, case and spaces included: "Sunday,Monday" checks two boxes,
        // while "Sunday, Monday" checks only Sunday because the second piece is " Monday". Unknown
        // names are ignored, and a null string leaves every box as the layout set it.
        if (activity.todoItem.getRepeatTodo() != null) {
            String[] str = activity.todoItem.getRepeatTodo().split(",");
            for (String s : str) {
                if (s.equals("Sunday")) activity.sundayCheckBox.setChecked(true);
                if (s.equals("Monday")) activity.mondayCheckBox.setChecked(true);
                if (s.equals("Tuesday")) activity.tuesdayCheckBox.setChecked(true);
                if (s.equals("Wednesday")) activity.wednesdayCheckBox.setChecked(true);
                if (s.equals("Thursday")) activity.thursdayCheckBox.setChecked(true);
                if (s.equals("Friday")) activity.fridayCheckBox.setChecked(true);
                if (s.equals("Saturday")) activity.saturdayCheckBox.setChecked(true);
            }
        }

        // hasChanges holds the latest toggle; the save below adds or removes each day by its own box.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                activity.hasChanges = isChecked;
            }
        };

        // The listener is attached after the pre-check, so restoring saved days does not change
        // hasChanges; only the user's toggles do.
        activity.sundayCheckBox.setOnCheckedChangeListener(listener);
        activity.mondayCheckBox.setOnCheckedChangeListener(listener);
        activity.tuesdayCheckBox.setOnCheckedChangeListener(listener);
        activity.wednesdayCheckBox.setOnCheckedChangeListener(listener);
        activity.thursdayCheckBox.setOnCheckedChangeListener(listener);
        activity.fridayCheckBox.setOnCheckedChangeListener(listener);
        activity.saturdayCheckBox.setOnCheckedChangeListener(listener);

        activity.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Days are scheduled only after a time is chosen; else a message asking for one is
                // shown.
                if (activity.timeChosen) {
                    activity.saveReminder();
                    // Repeat todo on selected checkboxes
                    Intent intent = new Intent(activity, AlarmReceiver.class);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    ObjectOutput out = null;
                    try {
                        out = new ObjectOutputStream(baos);
                        out.writeObject(activity.todoItem);
                        out.flush();
                        // toByteArray is taken after flush so all buffered object data is
                        // included.
                        intent.putExtra("todoListId", baos.toByteArray());
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            baos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // One Intent and one Bundle are reused for all seven days: selected_day is
                    // overwritten and merged in again before each getBroadcast call, which hands
                    // the intent to the system as it stands then, so each day's PendingIntent
                    // carries its own day number.
                    Bundle bundle = new Bundle();
                    // selected_day follows Calendar.DAY_OF_WEEK. The Monday view gives 2, up to
                    // the Saturday view giving 7. The Sunday view gives 1 and is
                    // handled last.
                    if (activity.mondayCheckBox.isChecked()) {
                        bundle.putInt("selected_day", 2);
                        intent.putExtras(bundle);
                        // Extras do not distinguish PendingIntents, so each checked day takes its
                        // own request code, -(id * 8 + day), apart from the item's one-time alarm.
                        activity.alarmIntentOne = PendingIntent.getBroadcast(activity, -(activity.todoItem.getId() * 8 + 2), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        // Worked example: for item id 5, Monday uses request code -(5*8+2) = -42
                        // and Sunday -41; id 5 covers -41 to -47 and id 6 covers -49 to -55, so
                        // the seven codes of neighbouring items stay apart. addRepeatDay gets the
                        // day number, the box's label text, hasChanges, the item and this
                        // PendingIntent.
                        ReminderActivity.addRepeatDay(activity, 2, activity.mondayCheckBox.getText().toString(), activity.hasChanges, activity.todoItem, activity.alarmIntentOne);
                    } else {
                        // An unchecked day still gets selected_day set and a PendingIntent stored
                        // in the same field, this one under the item's plain id, before
                        // removeRepeatDay is called for that day without it.
                        bundle.putInt("selected_day", 2);
                        intent.putExtras(bundle);
                        activity.alarmIntentOne = PendingIntent.getBroadcast(activity, activity.todoItem.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        activity.removeRepeatDay(2, activity.mondayCheckBox.getText().toString(), activity.hasChanges, activity.todoItem);
                    }

                    // Tuesday through Saturday repeat the Monday steps with days 3 to 7, each day
                    // in its own alarmIntent field so the activity holds one PendingIntent per
                    // weekday.
                    if (activity.tuesdayCheckBox.isChecked()) {
                        bundle.putInt("selected_day", 3);
                        intent.putExtras(bundle);
                        activity.alarmIntentTwo = PendingIntent.getBroadcast(activity, -(activity.todoItem.getId() * 8 + 3), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        ReminderActivity.addRepeatDay(activity, 3, activity.tuesdayCheckBox.getText().toString(), activity.hasChanges, activity.todoItem, activity.alarmIntentTwo);
                    } else {
                        bundle.putInt("selected_day", 3);
                        intent.putExtras(bundle);
                        activity.alarmIntentTwo = PendingIntent.getBroadcast(activity, activity.todoItem.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        activity.removeRepeatDay(3, activity.tuesdayCheckBox.getText().toString(), activity.hasChanges, activity.todoItem);
                    }

                    if (activity.wednesdayCheckBox.isChecked()) {
                        bundle.putInt("selected_day", 4);
                        intent.putExtras(bundle);
                        activity.alarmIntentThree = PendingIntent.getBroadcast(activity, -(activity.todoItem.getId() * 8 + 4), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        ReminderActivity.addRepeatDay(activity, 4, activity.wednesdayCheckBox.getText().toString(), activity.hasChanges, activity.todoItem, activity.alarmIntentThree);
                    } else {
                        bundle.putInt("selected_day", 4);
                        intent.putExtras(bundle);
                        activity.alarmIntentThree = PendingIntent.getBroadcast(activity, activity.todoItem.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        activity.removeRepeatDay(4, activity.wednesdayCheckBox.getText().toString(), activity.hasChanges, activity.todoItem);
                    }

                    if (activity.thursdayCheckBox.isChecked()) {
                        bundle.putInt("selected_day", 5);
                        intent.putExtras(bundle);
                        activity.alarmIntentFour = PendingIntent.getBroadcast(activity, -(activity.todoItem.getId() * 8 + 5), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        ReminderActivity.addRepeatDay(activity, 5, activity.thursdayCheckBox.getText().toString(), activity.hasChanges, activity.todoItem, activity.alarmIntentFour);
                    } else {
                        bundle.putInt("selected_day", 5);
                        intent.putExtras(bundle);
                        activity.alarmIntentFour = PendingIntent.getBroadcast(activity, activity.todoItem.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        activity.removeRepeatDay(5, activity.thursdayCheckBox.getText().toString(), activity.hasChanges, activity.todoItem);
                    }

                    if (activity.fridayCheckBox.isChecked()) {
                        bundle.putInt("selected_day", 6);
                        intent.putExtras(bundle);
                        activity.alarmIntentFive = PendingIntent.getBroadcast(activity, -(activity.todoItem.getId() * 8 + 6), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        ReminderActivity.addRepeatDay(activity, 6, activity.fridayCheckBox.getText().toString(), activity.hasChanges, activity.todoItem, activity.alarmIntentFive);
                    } else {
                        bundle.putInt("selected_day", 6);
                        intent.putExtras(bundle);
                        activity.alarmIntentFive = PendingIntent.getBroadcast(activity, activity.todoItem.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        activity.removeRepeatDay(6, activity.fridayCheckBox.getText().toString(), activity.hasChanges, activity.todoItem);
                    }

                    if (activity.saturdayCheckBox.isChecked()) {
                        bundle.putInt("selected_day", 7);
                        intent.putExtras(bundle);
                        activity.alarmIntentSix = PendingIntent.getBroadcast(activity, -(activity.todoItem.getId() * 8 + 7), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        ReminderActivity.addRepeatDay(activity, 7, activity.saturdayCheckBox.getText().toString(), activity.hasChanges, activity.todoItem, activity.alarmIntentSix);
                    } else {
                        bundle.putInt("selected_day", 7);
                        intent.putExtras(bundle);
                        activity.alarmIntentSix = PendingIntent.getBroadcast(activity, activity.todoItem.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        activity.removeRepeatDay(7, activity.saturdayCheckBox.getText().toString(), activity.hasChanges, activity.todoItem);
                    }

                    // Sunday is day 1 in Calendar numbering, so its code is -(id*8+1), which for
                    // id 5 is -41.
                    if (activity.sundayCheckBox.isChecked()) {
                        bundle.putInt("selected_day", 1);
                        intent.putExtras(bundle);
                        activity.alarmIntentSeven = PendingIntent.getBroadcast(activity, -(activity.todoItem.getId() * 8 + 1), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        ReminderActivity.addRepeatDay(activity, 1, activity.sundayCheckBox.getText().toString(), activity.hasChanges, activity.todoItem, activity.alarmIntentSeven);
                    } else {
                        bundle.putInt("selected_day", 1);
                        intent.putExtras(bundle);
                        activity.alarmIntentSeven = PendingIntent.getBroadcast(activity, activity.todoItem.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        activity.removeRepeatDay(1, activity.sundayCheckBox.getText().toString(), activity.hasChanges, activity.todoItem);
                    }

                    activity.repeatText.isClickable();
                } else {
                    // Without a chosen time nothing is saved or scheduled; a message dialog is
                    // built from alert_dialog_main and the repeat dialog stays open behind it.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                    View dialogView = activity.getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                    dialog.setView(dialogView);
                    TextView title = dialogView.findViewById(R.id.text_title);
                    TextView ok = dialogView.findViewById(R.id.text_ok);
                    TextView close = dialogView.findViewById(R.id.text_close);
                    TextView data = dialogView.findViewById(R.id.text_data);
                    // The btn_no view is a NeumorphCardView held through its FrameLayout type;
                    // hiding it leaves ok as the only action.
                    FrameLayout noButton = (NeumorphCardView) dialogView.findViewById(R.id.btn_no);

                    title.setText("" + activity.getResources().getString(R.string.app_name));
                    data.setText(Html.fromHtml(activity.getResources().getString(R.string.please_set_time_first)));
                    noButton.setVisibility(View.GONE);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Ok closes both the message and the repeat picker, so the user goes
                            // back to the reminder screen to set a time; the null checks cover a
                            // dialog not yet created.
                            if (activity.introShowcase != null) {
                                activity.introShowcase.dismiss();
                            }
                            if (activity.pickerDialog != null) {
                                activity.pickerDialog.dismiss();
                            }
                        }
                    });

                    // The message dialog is stored in introShowcase, the field the ok handler
                    // dismisses, and made non-cancelable so back presses and outside taps do not
                    // close it; only ok does.
                    activity.introShowcase = dialog.create();
                    activity.introShowcase.setCancelable(false);
                    DebugLog.setWindowBackground(0, activity.introShowcase.getWindow());
                    activity.introShowcase.getWindow().setGravity(Gravity.CENTER);
                    activity.introShowcase.show();
                }
            }
        });

        activity.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pickerDialog is assigned below before the dialog is shown, so it is set by the
                // time this button can be clicked; closing saves nothing from the boxes.
                activity.pickerDialog.dismiss();
            }
        });

        activity.pickerDialog = builder.create();
        // A back press or an outside tap also closes the picker, with the same effect as the close
        // button.
        activity.pickerDialog.setCancelable(true);
        DebugLog.setWindowBackground(0, activity.pickerDialog.getWindow());
        activity.pickerDialog.getWindow().setGravity(Gravity.CENTER);
        // show comes last, after every handler is wired and every field is set, so no click can
        // reach an unset field.
        activity.pickerDialog.show();
    }
}
