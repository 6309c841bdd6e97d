package app.todo.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.util.DebugLog;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.ToDoList;
import com.smart.securefoldervaultapp.toDoList.ReminderActivity;
import com.smart.securefoldervaultapp.toDoList.ToDoListActivity;

import java.sql.SQLException;

public class SaveToDoListener implements View.OnClickListener {

    private final ToDoListActivity activity;
    private final EditText titleInput;

    public SaveToDoListener(ToDoListActivity activity, EditText titleInput) {
        this.activity = activity;
        this.titleInput = titleInput;
    }

    @Override
    public void onClick(View v) {
        if (!DebugLog.isEmpty(titleInput)) {
            activity.selectedList = new ToDoList();
            activity.selectedList.setTitle(titleInput.getText().toString());
            // The helper is fetched once and kept on the activity, so later saves reuse it.
            if (activity.databaseHelper == null) {
                activity.databaseHelper = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
            }
            Dao<ToDoList, Integer> toDoListDao = activity.databaseHelper.getToDoListDao();

            try {
                toDoListDao.create(activity.selectedList);
                // The whole table is re-read rather than appending the new object, and refreshList
                // runs before the adapter is given the new list.
                activity.toDoLists = toDoListDao.queryForAll();
                activity.refreshList();
                activity.toDoAdapter.items = activity.toDoLists;
                activity.toDoAdapter.notifyDataSetChanged();
            } catch (SQLException e) {
                // On failure the error is printed and the dialog stays open; no reminder opens
                // for a list that was not stored.
                e.printStackTrace();
                return;
            }
            activity.dialog.dismiss();
            View focusedView = activity.getCurrentFocus();
            // With no focused view there is no window token to hide the keyboard from, so that
            // step is skipped.
            if (focusedView != null) {
                InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                input.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }

            // Use startActivity() for a new task or startActivityForResult() to get a result
            Intent intent = new Intent(activity, ReminderActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            intent.putExtra("todoListId", activity.selectedList);
            activity.startActivityForResult(intent, 1);
        } else {
            titleInput.setError(activity.getString(R.string.err_msg_reminder_title));
            titleInput.requestFocus();
        }
    }
}
