/*
 * Single-method, so a lambda can implement it; ImageItemCallback and StatusItemCallback share this
 * shape.
 */
package app.fragment;

import java.io.File;

/**
 * Hears a check-box tap on an item: the file and whether it is now to be selected.
 */
public interface FavItemCallback {
    void onItemChecked(File file, boolean isChecked);
}
