/*
 * Keeps the screen in step with the Contacts table by reloading after every change. addContact and
 * deleteContact write through the DAO and then call refreshList. refreshList queries all rows
 * sorted by name and builds a new ContactAdapter over the result. The adapter reads the activity's
 * contacts field, so refreshList must replace that list before it creates the adapter. Database
 * errors are only printed, and the screen shows the list last loaded.
 */
package com.smart.securefoldervaultapp.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.model.Contacts;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.ui.main.VaultListActivity;

/**
 * The private contacts kept in the Contacts table: the list with its empty text, a name and
 * number form that adds one (both must be filled in), and a delete button on each row.
 */
public class ContactListActivity extends VaultListActivity {

    public EditText nameInput;
    public EditText numberInput;
    /**
     * Starts empty, so the adapter has a list even if the first query fails.
     */
    public List<Contacts> contacts = new ArrayList<>();
    public ContactAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupListScreen(R.layout.activity_contact_list, getString(R.string.contacts_title));
        nameInput = findViewById(R.id.contact_name);
        numberInput = findViewById(R.id.contact_number);
        findViewById(R.id.contact_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addContact();
            }
        });
        refreshList();
    }

    public Dao<Contacts, Integer> getContactsDao() {
        return getDatabaseHelper().getContactsDao();
    }

    public void refreshList() {
        try {
            // Sorted ascending on the name column with SQLite's default case-sensitive order, so
            // "Zoe" comes before "adam".
            contacts = getContactsDao().queryBuilder().orderBy("name", true).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // A new adapter is built and passed to showList each time rather than notifying the old
        // one.
        adapter = new ContactAdapter();
        showList(adapter);
    }

    /** Stores the typed contact and clears the form; an empty name or number is refused. */
    public void addContact() {
        // Trimmed, so input of only spaces counts as empty.
        String name = nameInput.getText().toString().trim();
        String number = numberInput.getText().toString().trim();
        if (name.isEmpty()) {
            nameInput.setError(getString(R.string.contacts_error_name));
            return;
        }
        // The name is checked first, so when both fields are empty only the name shows an error.
        if (number.isEmpty()) {
            numberInput.setError(getString(R.string.contacts_error_number));
            return;
        }
        try {
            getContactsDao().create(new Contacts(name, number));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The form is cleared whether or not create succeeded.
        nameInput.setText("");
        numberInput.setText("");
        refreshList();
    }

    public void deleteContact(Contacts contact) {
        try {
            // OrmLite deletes by the object's generated id, so the contact must come from a query.
            getContactsDao().delete(contact);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        refreshList();
    }

    public class ContactAdapter extends RecyclerView.Adapter<ContactViewHolder> {

        @Override
        public int getItemCount() {
            return contacts.size();
        }

        @Override
        public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ContactViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_contact_list, parent, false));
        }

        @Override
        public void onBindViewHolder(ContactViewHolder holder, int position) {
            final Contacts contact = contacts.get(position);
            holder.nameView.setText(contact.getName());
            holder.numberView.setText(contact.getPhoneNumber());
            // Captures the contact bound now; the listener is replaced on each bind, so a recycled
            // row deletes its current contact.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteContact(contact);
                }
            });
        }
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView numberView;
        public final View deleteButton;

        public ContactViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.contact_item_name);
            numberView = view.findViewById(R.id.contact_item_number);
            deleteButton = view.findViewById(R.id.contact_item_delete);
        }
    }
}
