/*
 * Holds one row of the category list as plain public fields, with no logic.
 */
package app.wallet.model;

/** A row of the wallet category list; {@code name} and {@code title} hold the same text. */
public class CategoryItem {

    public String name;
    public String title;
    public int iconRes;
    public int viewType;

    /**
     * Leaves name and title null and both ints zero.
     */
    public CategoryItem() {
    }

    public CategoryItem(String name, int iconRes, int viewType) {
        this.name = name;
        this.title = name;
        this.iconRes = iconRes;
        this.viewType = viewType;
    }
}
