/*
 * Declares three selection hooks: mode toggle, clear, and select-all.
 */
package app.list;

public interface SelectionCallback {
    void onToggle(boolean selectionMode);

    void onClear();

    void onSelectAll();
}
