/*
 * Lists secure notes as cards and keeps a multi-selection in a static list that drives the hosting
 * SecureNotesActivity's delete button and options menu. Tapping a card toggles its note in the
 * selection, while a click on the row outside the card opens AddNote for that note. On each full
 * data change, an observer rebuilds the selection as either empty or every note, depending on
 * selectAll. Every bind and every card tap calls updateMenuState, so the context must be a
 * SecureNotesActivity.
 */
package app.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.model.Notepad;
import com.smart.securefoldervaultapp.secureNotes.AddNote;
import com.smart.securefoldervaultapp.secureNotes.SecureNotesActivity;

import java.util.ArrayList;
import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class NotesAdapter extends RecyclerView.Adapter {
    /**
     * Static, so the selection is shared by all adapter instances and outlives any one of them;
     * notes are matched with Notepad.equals.
     */
    public static ArrayList<Notepad> selectedNotes = new ArrayList<>();
    /**
     * Static, and replaced each time a new adapter is constructed.
     */
    public static Drawable checkedDrawable;
    public DatabaseHelper dbHelper = null;
    public Dao<Notepad, Integer> notesDao;
    public boolean selectAll;
    public final Context context;
    public List<Notepad> notes;
    public RecyclerView recyclerView;


    public NotesAdapter(Context context, List<Notepad> notes, Dao<Notepad, Integer> notesDao,
                        RecyclerView recyclerView) {
        dbHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        this.notesDao = dbHelper.getNotepadDao();
        selectAll = false;

        this.notes = notes;
        this.context = context;
        this.recyclerView = recyclerView;
        // Replaces the DAO fetched from the helper above, so the DAO the caller passes in is the
        // one kept.
        this.notesDao = notesDao;

        Context thisContext = recyclerView.getContext();
        Drawable check = thisContext.getDrawable(R.drawable.selected);
        // DrawableCompat.wrap is applied only when the drawable resolved; a null stays null.
        checkedDrawable = check != null ? DrawableCompat.wrap(check) : check;
        // The select-all and deselect-all menu items set selectAll and notify a change,
        // which fills or empties the shared selection once; taps on cards change it after that.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // onChanged fires for notifyDataSetChanged but not for item-range notifications,
                // so only full refreshes reset the selection.
                selectedNotes.clear();
                if (selectAll && notes != null) {
                    selectedNotes.addAll(notes);
                }
            }
        });
    }


    public final void showUnselected(NoteViewHolder holder) {

        holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        Context context = recyclerView.getContext();
        int padding = context.getResources().getDimensionPixelSize(R.dimen.image_unChecked_padding);
        holder.itemView.setPadding(padding, padding, padding, padding);
        holder.checkView.setVisibility(View.GONE);

    }

    /**
     * Uses the same padding as showUnselected, so selecting a card changes only the check icon,
     * not the card's size.
     */
    public final void showSelected(NoteViewHolder holder) {
        Context context = recyclerView.getContext();
        int padding = context.getResources().getDimensionPixelSize(R.dimen.image_unChecked_padding);
        holder.itemView.setPadding(padding, padding, padding, padding);
        holder.checkView.setImageDrawable(checkedDrawable);
        holder.checkView.setVisibility(View.VISIBLE);
    }

    public void updateMenuState() {
        // With notes null the count is forced to 0, which hides the delete button whatever the
        // selection holds.
        int count = (notes != null && selectedNotes.size() > 0) ?
                selectedNotes.size() : 0;
        ImageView deletebtn = ((SecureNotesActivity) context).deleteButton;
        // While any note is selected the delete button is visible; with none selected it is
        // hidden. skipMenuUpdate suppresses the menu rebuild. The context must be a
        // SecureNotesActivity.
        if (count > 0) {
            deletebtn.setVisibility(View.VISIBLE);

        } else {
            deletebtn.setVisibility(View.GONE);
        }
        if (!((SecureNotesActivity) context).skipMenuUpdate) {
            ((SecureNotesActivity) context).invalidateOptionsMenu();
        }
    }

    @Override
    public int getItemCount() {
        return notes != null ? notes.size() : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        final Notepad notepad = notes.get(position);
        final NoteViewHolder holder = (NoteViewHolder) viewHolder;
        // Each bind shows the card as the shared selection holds it, so a rebind keeps the taps.
        if (selectedNotes.contains(notepad)) {
            showSelected(holder);
        } else {
            showUnselected(holder);
        }
        // Runs on every bind, so scrolling re-evaluates the delete button and may rebuild the menu
        // once per bound row.
        updateMenuState();

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notes != null) {
                    try {
                        // position was captured at bind time. If the list has since shrunk, the
                        // IndexOutOfBoundsException is swallowed and the selection is left as it
                        // was.
                        if (selectedNotes.contains(notes.get(position))) {
                            selectedNotes.remove(notes.get(position));
                            showUnselected(holder);
                        } else {

                            selectedNotes.add(notes.get(position));
                            showSelected(holder);
                        }
                    } catch (IndexOutOfBoundsException e) {

                    }
                }
                updateMenuState();
            }
        });
        // A click on the row outside the card opens the note in AddNote; the result returns to the
        // activity's onActivityResult under request code 1802.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddNote.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                // The whole Notepad is passed as the "id" extra, so Notepad must be Serializable
                // or Parcelable for putExtra to accept it.
                intent.putExtra("id", notepad);
                intent.putExtra("action_add_notesr", "noter");
                ((Activity) context).startActivityForResult(intent, 1802);
            }
        });


        holder.titleView.setText(notepad.getTitle());
        holder.dateView.setText(notepad.getDate());


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.secure_notes_item_list, parent, false);

        return new NoteViewHolder(view);

    }

    @Override
    public long getItemId(final int position) {
        // Ids equal positions, so an id names a slot rather than a note and changes when notes
        // shift.
        return position;
    }

    /**
     * Static holder; cardView is the tap target for selection, and checkView is the tick shown on
     * selected cards.
     */
    public static class NoteViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView dateView;
        public NeumorphCardView cardView;

        public ImageView checkView;


        public NoteViewHolder(final View view) {
            super(view);
            titleView = view.findViewById(R.id.txt_name);
            dateView = view.findViewById(R.id.txt_date);
            checkView = view.findViewById(R.id.image_check);
            cardView = view.findViewById(R.id.check);

        }
    }

}
