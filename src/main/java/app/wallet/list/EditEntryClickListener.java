/*
 * Starts an entry's editor screen for a result. Everything it needs is fixed at construction (the
 * entry, the editor class, the two extra keys and the request code), and the click only builds and
 * sends the intent.
 */
package app.wallet.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.securefoldervaultapp.walletModels.WalletEntry;

/**
 * Opens a category's editor for one entry: the entry and its id go in the extras, and the list
 * screen hears back under the request code.
 */
public class EditEntryClickListener implements View.OnClickListener {
    public final WalletEntryAdapter<?> adapter;
    public final WalletEntry entry;
    public final Class<? extends Activity> editorClass;
    public final String entryKey;
    public final String idKey;
    public final int requestCode;

    public EditEntryClickListener(WalletEntryAdapter<?> adapter, WalletEntry entry, Class<? extends Activity> editorClass,
                                  String entryKey, String idKey, int requestCode) {
        this.adapter = adapter;
        this.entry = entry;
        this.editorClass = editorClass;
        this.entryKey = entryKey;
        this.idKey = idKey;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View view) {
        // adapter.context is cast to Activity below, so a context that is not an Activity throws
        // ClassCastException on click.
        Intent intent = new Intent(adapter.context, editorClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra(entryKey, entry);
        // The id is read from the entry at click time and sent under its own key alongside the
        // whole entry.
        intent.putExtra(idKey, entry.getId());
        ((Activity) adapter.context).startActivityForResult(intent, requestCode);
    }
}
