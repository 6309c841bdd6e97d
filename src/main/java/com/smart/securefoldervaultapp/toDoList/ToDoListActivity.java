/*
 * Shows the stored reminder lists from an ORMLite table in a RecyclerView, lets the user add a
 * list through a title dialog, and deletes the lists the adapter has marked as selected. Each
 * change reloads the rows through refreshList, which builds a new adapter and switches between the
 * list and an empty-state message. The options menu reads the adapter's static selection to decide
 * which of select-all, deselect-all and delete to show. Deleting cancels any pending alarms for
 * the selected lists before removing their rows. On destroy, the activity starts a backup and
 * releases the database helper.
 */
package com.smart.securefoldervaultapp.toDoList;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.TodoListAdapter;
import app.receiver.AlarmReceiver;
import app.todo.listeners.DismissDialogListener;
import app.todo.listeners.RemoteConfigListener;
import app.todo.listeners.SaveToDoListener;
import c.o.a.uninstall.FaceDownDetector;
import app.ui.ads.AdManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.facebook.ads.AudienceNetworkAds;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.ToDoList;
import com.smart.securefoldervaultapp.receiver.SafeFolderBackupService;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class ToDoListActivity extends FaceDownDetector {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Obtained from OpenHelperManager in onCreate and released in onDestroy, where it is reset to
     * null so the helper is released only once.
     */
    public DatabaseHelper databaseHelper = null;
    public LinearLayout fabLayout;
    public TextView emptyText;
    public RecyclerView recyclerView;
    /**
     * Each refreshList call replaces this list rather than filling it, so a new adapter has to be
     * built around the new reference.
     */
    public List<ToDoList> toDoLists = new ArrayList<>();
    public ToDoList selectedList;
    public TodoListAdapter toDoAdapter;
    public Dao<ToDoList, Integer> toDoDao;
    private List<ToDoList> searchList = new ArrayList<>();
    /**
     * Holds whichever dialog was created last, either the add-title dialog or the delete
     * confirmation, so listeners and onPause can dismiss it.
     */
    public AlertDialog dialog;

    public FirebaseRemoteConfig remoteConfig;
    public FrameLayout adContainer;
    public LinearLayout bannerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this screen out of screenshots and the recent-apps preview
        AuthByFingerPrint.secureScreen(this);
        setContentView(R.layout.activity_todolist);

        AdManager.setupToolbar(this, "Reminder");
        remoteConfig = AdManager.getRemoteConfig();
        AudienceNetworkAds.initialize(this);

        bannerContainer = findViewById(R.id.banner_container);
        adContainer = findViewById(R.id.banner_admob);
        // The fetch runs asynchronously, and the Activity overload of addOnCompleteListener ties
        // RemoteConfigListener to this activity's lifecycle.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new RemoteConfigListener(this));

        // Getting database helper and dao for application
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }

        // The DAO must be assigned before refreshList runs, because refreshList queries it.
        toDoDao = databaseHelper.getToDoListDao();
        fabLayout = findViewById(R.id.todolist_fabs);
        emptyText = findViewById(R.id.todoList_empty);
        // Show tooltip on a icons.
        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(this);
        builder.setTarget(fabLayout);
        builder.setContentText("You can tap \"+\" icon to add new reminder list and open particular item list set to reminder.");
        builder.setDelay(1000);
        builder.withRectangleShape();
        int showcaseBack = ResourcesCompat.getColor(getResources(), R.color.showcase_color, null);
        builder.setMaskColour(showcaseBack);
        // singleUse keys the shown-once state by this id, so the tooltip does not appear again
        // after its first display.
        builder.singleUse("sequence_10");
        builder.show();
        // Add todo list dialog

        fabLayout.setOnClickListener(v -> {
            // Creating dialog for the reminder title
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            View convertView = getLayoutInflater().inflate(R.layout.add_todolist_dialog, null);
            builder1.setView(convertView);
            Button saveBtn = convertView.findViewById(R.id.btn_dialog_ok);
            TextView cancel = convertView.findViewById(R.id.btn_dialog_cancel);
            final EditText editText = convertView.findViewById(R.id.edit_txt_title);
            editText.setHint(getString(R.string.err_msg_reminder_title));
            // SaveToDoListener receives the activity and the title field, and the dialog field is
            // assigned below before the dialog is shown.
            saveBtn.setOnClickListener(new SaveToDoListener(this, editText));
            cancel.setOnClickListener(new DismissDialogListener(this));
            dialog = builder1.create();
            // Colour 0 is fully transparent, so the layout's own background shows instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
        });
        recyclerView = findViewById(R.id.list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // refreshList loads the rows and installs an adapter, and the lines below then install
        // another adapter over the same list.
        refreshList();

        toDoAdapter = new TodoListAdapter(this, toDoLists, toDoDao,recyclerView);
        recyclerView.setAdapter(toDoAdapter);
        toDoAdapter.notifyDataSetChanged();
    }

    // A simple refresh method  to refresh List of todos
    public void refreshList() {
        try {
            toDoLists = toDoDao.queryForAll();

        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        // A null or empty result hides the RecyclerView and shows the empty-state text instead.
        if (toDoLists != null && toDoLists.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);

        } else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("There is no data in reminder.");
        }
        // The selection is static on the adapter class and outlives adapter instances, so it is
        // cleared before a new adapter is built and stale rows do not stay selected.
        TodoListAdapter.selectedItems.clear();
        toDoAdapter = new TodoListAdapter(this, toDoLists, toDoDao,recyclerView);
        recyclerView.setAdapter(toDoAdapter);
        toDoAdapter.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful child result reloads the rows; a cancelled result leaves the current
        // list as it is.
        if (resultCode == RESULT_OK) {
            refreshList();
            toDoAdapter.items = toDoLists;
            toDoAdapter.notifyDataSetChanged();
            toDoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // The backup is started before the database helper is released.
        SafeFolderBackupService.startBackup(this);
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_info_menu, menu);
        @SuppressLint("RestrictedApi") MenuItem select_all = menu.findItem(R.id.action_select_all);
        @SuppressLint("RestrictedApi") MenuItem unselect_all = menu.findItem(R.id.action_deselect_all);
        @SuppressLint("RestrictedApi") MenuItem delete = menu.findItem(R.id.action_delete);
        @SuppressLint("RestrictedApi") MenuItem search = menu.findItem(R.id.listsearch);
        search.setVisible(false);
        // With no items, all three actions are hidden. With a selection, deselect-all and delete
        // are shown, and select-all is shown only while some item is still unselected: for 5
        // items, 5 selected hides it and 3 selected shows it. With no selection, only select-all
        // is shown.
        if (toDoAdapter.getItemCount() == 0) {
            select_all.setVisible(false);
            unselect_all.setVisible(false);
            delete.setVisible(false);
        } else {
            try {
                if (toDoAdapter != null && toDoAdapter.selectedItems.size() > 0) {

                    unselect_all.setVisible(true);
                    delete.setVisible(true);
                    if (toDoAdapter.getItemCount() == toDoAdapter.selectedItems.size()) {
                        select_all.setVisible(false);

                    } else {

                        select_all.setVisible(true);
                    }
                } else {
                    select_all.setVisible(true);
                    unselect_all.setVisible(false);
                    delete.setVisible(false);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_select_all:
                // Sets the adapter's flag and rebinds every row so the adapter can apply it, with
                // items pointing at the activity's current list.
                toDoAdapter.selectAll = true;
                toDoAdapter.items = toDoLists;
                toDoAdapter.notifyDataSetChanged();
                break;
            case R.id.action_deselect_all:
                toDoAdapter.selectAll = false;

                toDoAdapter.notifyDataSetChanged();
                toDoAdapter.items = toDoLists;
                toDoAdapter.notifyDataSetChanged();
                break;
            case R.id.action_delete:

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View convertView1 = getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                builder.setView(convertView1);
                TextView tvtitle = convertView1.findViewById(R.id.text_title);
                TextView tvok = convertView1.findViewById(R.id.text_ok);
                TextView tvclose = convertView1.findViewById(R.id.text_close);

                TextView tvdata = convertView1.findViewById(R.id.text_data);


                tvtitle.setText(getResources().getString(R.string.delete));

                tvdata.setText(getResources().getString(R.string.delete_move_trash_reminder));
                tvclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Confirming runs deleteSelectedLists, which also dismisses this dialog.
                tvok.setOnClickListener(v -> deleteSelectedLists());



                dialog = builder.create();
                // Because the dialog is not cancelable, only the two text buttons close it.
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();


                break;


            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Deletes the selected lists and cancels their alarms (request code id, and -(id * 8 + day)
     * for each repeat day), then reloads the list.
     */
    public void deleteSelectedLists() {
        // Each list can own up to eight alarms, one with request code id and one per weekday from
        // 1 to 7; for id 3 and day 2 the code is -(3*8+2) = -26. FLAG_NO_CREATE returns null when
        // no matching PendingIntent exists, so only existing alarms are cancelled and none are
        // created. The lookup matches only if the intent equals the one used when the alarm was
        // scheduled.
        for (ToDoList list : TodoListAdapter.selectedItems) {
            for (int day = 0; day <= 7; day++) {
                int requestCode = day == 0 ? list.getId() : -(list.getId() * 8 + day);
                PendingIntent alarm = PendingIntent.getBroadcast(this, requestCode, new Intent(this, AlarmReceiver.class),
                        PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
                if (alarm != null) ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(alarm);
            }
        }
        try {
            // Removes all selected rows in one call; an SQLException is only logged, and the list
            // is reloaded anyway.
            toDoDao.delete(TodoListAdapter.selectedItems);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // refreshList clears the static selection, and invalidateOptionsMenu then re-runs
        // onCreateOptionsMenu so the menu matches the now-empty selection.
        dialog.dismiss();
        refreshList();
        invalidateOptionsMenu();
    }

    @Override
    public void onPause() {
        // Dismisses whichever dialog is showing when the activity leaves the foreground, so it is
        // not left attached to a window that may go away.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        
        super.onStop();
    }
}
