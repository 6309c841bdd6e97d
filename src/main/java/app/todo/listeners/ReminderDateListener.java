/*
 * Click handler that opens a date picker for a reminder, starting on today's date with earlier
 * days blocked, and on a pick writes the date back into ReminderActivity's fields, the to-do item
 * and the date label.
 */
package app.todo.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.toDoList.ReminderActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ReminderDateListener implements View.OnClickListener {

    private final ReminderActivity activity;

    public ReminderDateListener(ReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Calendar c = Calendar.getInstance();
        // The picker is seeded with today on every click, so a date picked earlier is not shown as
        // the starting value.
        activity.yearOfDate = c.get(Calendar.YEAR);
        activity.monthOfDate = c.get(Calendar.MONTH);
        activity.dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd = new DatePickerDialog(
                activity,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        activity.yearOfDate = year;
                        activity.monthOfDate = monthOfYear;
                        activity.dayOfMonth = dayOfMonth;
                        // set(year, month, day) leaves the hour, minute and seconds of the current
                        // moment in place, so the stored time is the picked day at the clock time
                        // of picking.
                        calendar.set(year, monthOfYear, dayOfMonth);
                        long time = calendar.getTimeInMillis();
                        Date date = new Date(time);
                        // monthOfYear counts from 0 while the MM pattern prints from 01, so a
                        // monthOfYear of 2 shows as "03".
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        String dateToStr = dateFormat.format(date);
                        activity.todoItem.setDateTodo(time);
                        if (activity.dateText.isClickable()) {
                            activity.repeatText.setEnabled(true);
                            activity.repeatText.setText(R.string.no);
                        }
                        activity.dateText = activity.findViewById(R.id.set_date);
                        activity.dateText.setText(dateToStr);
                    }
                },
                activity.yearOfDate,
                activity.monthOfDate,
                activity.dayOfMonth
        );
        // The minimum sits one second before now, so today stays selectable while all earlier days
        // are blocked.
        dpd.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dpd.show();
    }
}
