package app.list;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.model.ToDoList;
import com.smart.securefoldervaultapp.toDoList.ReminderActivity;
import com.smart.securefoldervaultapp.toDoList.ToDoListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The reminder lists of ToDoListActivity. A row's check box selects it into the shared
 * {@link #selectedItems}, which the activity's menu reads; tapping the row opens ReminderActivity
 * for the list. Like NotesAdapter, the select-all and deselect-all menu items set
 * {@link #selectAll} and notify a change, which selects or deselects every list once.
 */
public class TodoListAdapter extends RecyclerView.Adapter<TodoListAdapter.TodoViewHolder> {

    public static ArrayList<ToDoList> selectedItems = new ArrayList<>();
    public final ToDoListActivity activity;
    public List<ToDoList> items;
    public Dao<ToDoList, Integer> dao;
    public RecyclerView recyclerView;
    /**
     * The observer reads this on every notifyDataSetChanged, not only for select-all, so a plain
     * refresh applies it too. With selectAll false, refresh removes every shown list from the
     * selection.
     */
    public boolean selectAll;

    public TodoListAdapter(ToDoListActivity activity, List<ToDoList> items, Dao<ToDoList, Integer> dao,
                           RecyclerView recyclerView) {
        this.activity = activity;
        this.items = items;
        this.dao = dao;
        this.recyclerView = recyclerView;
        // onChanged runs inside notifyDataSetChanged, while rows are rebound only on the next
        // layout pass, so they are drawn with the updated selection.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (TodoListAdapter.this.items != null) {
                    for (ToDoList item : TodoListAdapter.this.items) {
                        setSelected(item, selectAll);
                    }
                }
            }
        });
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public TodoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TodoViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_todo_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final TodoViewHolder holder, int position) {
        final ToDoList item = items.get(position);
        holder.titleView.setText(item.getTitle());
        holder.messageView.setText(item.getRemindertext());
        // The listener is cleared before setChecked, so restoring a recycled box does not fire the
        // previous row's listener and change another item's selection.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectedItems.contains(item));
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> setSelected(item, checked));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ReminderActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                intent.putExtra("todoListId", item);
                activity.startActivityForResult(intent, 1);
            }
        });
    }

    /** Adds the item to or removes it from the selection and updates the menu on a change. */
    public void setSelected(ToDoList item, boolean selected) {
        // An item is added only if absent, so a list is never stored twice. Because the &&
        // short-circuits, selecting A twice leaves the selection as [A], changed false, and the
        // menu untouched.
        boolean changed = selected ? !selectedItems.contains(item) && selectedItems.add(item)
                : selectedItems.remove(item);
        if (changed) {
            activity.invalidateOptionsMenu();
        }
    }

    public static class TodoViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final TextView titleView;
        public final TextView messageView;

        public TodoViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.todo_check);
            titleView = view.findViewById(R.id.todo_title);
            messageView = view.findViewById(R.id.todo_message);
        }
    }
}
