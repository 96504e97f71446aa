package app.search.model;

import androidx.annotation.NonNull;

/**
 * A row entry: iconRes is a drawable id, titleRes is a string resource id shown as the title, and
 * name is the key given at construction.
 */
public final class ListItem {
    public int iconRes;
    public int titleRes;
    public String name;

    public ListItem(int iconRes, int titleRes, @NonNull String name) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.name = name;
    }
}
