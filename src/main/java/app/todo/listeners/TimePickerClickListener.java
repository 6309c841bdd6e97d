package app.todo.listeners;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import com.smart.securefoldervaultapp.toDoList.ReminderActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimePickerClickListener implements View.OnClickListener {
    public final ReminderActivity activity;

    public TimePickerClickListener(ReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Calendar mcurrentTime = Calendar.getInstance();
        activity.hourOfDay = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        activity.minuteOfHour = mcurrentTime.get(Calendar.MINUTE);
        activity.secondOfMinute = mcurrentTime.get(Calendar.SECOND);
        TimePickerDialog mTimePicker;

        // The false argument selects the 12-hour layout, matching the hh and a parts of the format
        // below.
        mTimePicker = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                // Setting the flag here is what lets the repeat dialog's save go ahead.
                activity.timeChosen = true;

                Calendar calendar = Calendar.getInstance();
                activity.hourOfDay = selectedHour;
                activity.minuteOfHour = selectedMinute;
                calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                calendar.set(Calendar.MINUTE, activity.minuteOfHour);
                // Seconds stay from when the dialog opened and the date from the day of the pick.
                // Opened at 22:05:10, a pick of 07:00 stores 07:00:10 today and shows 07:00:10 AM.
                calendar.set(Calendar.SECOND, activity.secondOfMinute);

                long millis = calendar.getTimeInMillis();
                Date date = new Date(millis);
                String time = new SimpleDateFormat("hh:mm:ss a").format(date);

                activity.todoItem.setTimeTodo(millis); // set time to model
                activity.timeText.setText(time); // set time to UI remind time text

            }
        }, activity.hourOfDay, activity.minuteOfHour, false);

        mTimePicker.show();
    }
}
