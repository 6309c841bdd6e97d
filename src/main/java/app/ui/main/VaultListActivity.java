/*
 * Base for the vault's list screens: a subclass calls setupListScreen from onCreate, builds an
 * adapter and passes it to showList, using getDatabaseHelper for its queries. The helper is
 * fetched once from ORMLite's OpenHelperManager and released in onDestroy, so one getHelper is
 * matched by one releaseHelper. Leaving the screen starts a backup, and the toolbar's up arrow
 * acts as back.
 */
package app.ui.main;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.smart.securefoldervaultapp.R;
import com.smart.securefoldervaultapp.database.DatabaseHelper;
import com.smart.securefoldervaultapp.receiver.SafeFolderBackupService;
import com.smart.securefoldervaultapp.settings.AuthByFingerPrint;

import app.ui.ads.AdManager;
import c.o.a.uninstall.FaceDownDetector;

/**
 * The common frame of the vault's list screens (notes, contacts, apps): a titled screen whose
 * layout has a RecyclerView {@code vault_list} and an empty text {@code vault_list_empty}, one
 * database helper taken on demand and released on destroy, and a backup when the screen goes.
 */
public abstract class VaultListActivity extends FaceDownDetector {

    public DatabaseHelper databaseHelper = null;
    public RecyclerView recyclerView;
    public TextView emptyView;

    /** Call from onCreate after super: locks the screen, sets the layout, title and list. */
    public void setupListScreen(int layoutId, String title) {
        AuthByFingerPrint.secureScreen(this);
        setContentView(layoutId);
        AdManager.setupToolbar(this, title);
        // findViewById needs the layout set above. A layout without vault_list would fail on the
        // next line.
        recyclerView = findViewById(R.id.vault_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView = findViewById(R.id.vault_list_empty);
    }

    public DatabaseHelper getDatabaseHelper() {
        // The helper is cached after the first call, so getHelper runs at most once per activity
        // and the single releaseHelper in onDestroy balances it.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /** Shows the adapter's rows, or the empty text when it has none. */
    public void showList(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
        // The count is read only once, here. If rows change later, showList must be called again
        // to switch between the list and the empty text.
        boolean empty = adapter.getItemCount() == 0;
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed, so it behaves exactly like the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The backup starts before the helper is released and before super.onDestroy, while the
        // activity is still a usable context.
        SafeFolderBackupService.startBackup(this);
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            // Cleared so that a later getDatabaseHelper fetches a new helper instead of returning
            // the released one.
            databaseHelper = null;
        }
        super.onDestroy();
    }
}
