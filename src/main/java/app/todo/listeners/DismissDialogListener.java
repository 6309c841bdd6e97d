/*
 * Click listener that dismisses the to-do screen's shared dialog field, the same dialog
 * SaveToDoListener closes after a successful save.
 */
package app.todo.listeners;

import android.view.View;

import com.smart.securefoldervaultapp.toDoList.ToDoListActivity;

public class DismissDialogListener implements View.OnClickListener {

    private final ToDoListActivity activity;

    public DismissDialogListener(ToDoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
