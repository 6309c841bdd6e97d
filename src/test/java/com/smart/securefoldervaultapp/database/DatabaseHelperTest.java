package com.smart.securefoldervaultapp.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.smart.securefoldervaultapp.model.ToDoList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @After
    public void release() {
        OpenHelperManager.releaseHelper();
    }

    @Test
    public void createsTablesAndUpdatesRepeatDaysOfTheMatchingReminderList() throws Exception {
        DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        Dao<ToDoList, Integer> dao = helper.getToDoListDao();
        ToDoList groceries = new ToDoList();
        groceries.setTitle("Groceries");
        ToDoList work = new ToDoList();
        work.setTitle("Work");
        dao.create(groceries);
        dao.create(work);
        assertTrue(groceries.getId() != work.getId());

        // The update ReminderActivity makes when the repeat days are chosen
        UpdateBuilder<ToDoList, Integer> update = dao.updateBuilder();
        update.where().eq("id", work.getId());
        update.updateColumnValue("repeatTodo", "Mon,Fri,");
        update.update();

        List<ToDoList> lists = dao.queryForAll();
        assertEquals(2, lists.size());
        assertEquals("Mon,Fri,", dao.queryForId(work.getId()).getRepeatTodo());
        assertNull(dao.queryForId(groceries.getId()).getRepeatTodo());
        assertEquals("Work", dao.queryForId(work.getId()).getTitle());
    }
}
