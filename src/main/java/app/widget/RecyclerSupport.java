/*
 * Holds two RecyclerView helpers; the private constructor stops the class itself being
 * instantiated.
 */
package app.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerSupport {
    private RecyclerSupport() {
    }

    /** An adapter that can mark positions as disabled or not clickable; all are both by default. */
    public abstract static class ItemAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        /**
         * A subclass opts a position out by overriding either method; without an override, no
         * position is excluded.
         */
        public boolean isItemEnabled(int position) {
            return true;
        }

        public boolean isItemClickable(int position) {
            return true;
        }
    }

    /**
     * A holder that looks up no child views, for rows whose views are used as they come.
     */
    public static class PlainViewHolder extends RecyclerView.ViewHolder {
        public PlainViewHolder(View itemView) {
            super(itemView);
        }
    }
}
