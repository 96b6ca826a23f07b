/*
 * Lets a wrapped adapter build its own header and footer views; a null return falls back to layout
 * inflation.
 */
package app.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ExtraViewProvider {

   View createHeaderView(ViewGroup parent, LayoutInflater inflater);

   View createFooterView(ViewGroup parent, LayoutInflater inflater);
}
