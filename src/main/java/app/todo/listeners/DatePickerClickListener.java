package app.todo.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.toDoList.ReminderActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerClickListener implements View.OnClickListener {
    public final ReminderActivity activity;

    public DatePickerClickListener(ReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The three fields are refreshed from the clock on every tap, so the picker opens on today
        // rather than on the previous pick.
        Calendar mcurrentDate = Calendar.getInstance();
        activity.yearOfDate = mcurrentDate.get(Calendar.YEAR);
        activity.monthOfDate = mcurrentDate.get(Calendar.MONTH);
        activity.dayOfMonth = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePicker;
        mDatePicker = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedYear,
                                  int selectedMonth, int selectedDay) {

                Calendar calendar = Calendar.getInstance();
                activity.yearOfDate = selectedYear;
                activity.monthOfDate = selectedMonth;
                activity.dayOfMonth = selectedDay;
                // Only year, month and day are replaced, so hour, minute, second and millisecond
                // stay those of the moment of the pick. Picking month 2 (zero-based, so March) day
                // 5 at 14:20 stores 5 March at 14:20 and shows day 05, month 03.
                calendar.set(selectedYear, selectedMonth, selectedDay);

                long millis = calendar.getTimeInMillis();
                Date date = new Date(millis);
                SimpleDateFormat dateFormatter = new SimpleDateFormat(
                        "dd/MM/yyyy");
                String dateString = dateFormatter.format(date);
                activity.todoItem.setDateTodo(millis); // set date to model

                // The repeat view is enabled and reset to the no string only while dateText is
                // clickable.
                if (activity.dateText.isClickable()) {
                    activity.repeatText.setEnabled(true);
                    activity.repeatText.setText(R.string.no);
                }

                // look up the date text view again before updating it
                activity.dateText = activity.findViewById(R.id.set_date);

                activity.dateText.setText(dateString); // set date to text

            }
        }, activity.yearOfDate, activity.monthOfDate, activity.dayOfMonth);
        // dates before now cannot be picked
        mDatePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        mDatePicker.show();
    }
}
