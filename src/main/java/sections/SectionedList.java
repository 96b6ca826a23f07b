/*
 * Pairs a section-aware adapter interface with a decoration base. A decoration maps a child to its
 * adapter position through getChildPosition, then may ask an adapter that implements
 * _SectionedRecyclerViewAdapter whether a decoration may go before or after it.
 */
package sections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Lists split into sections: decorations ask the adapter where a section allows them. */
public final class SectionedList {
    private SectionedList() {
    }

    /** Implemented by adapters whose sections limit where decorations go. */
    public interface _SectionedRecyclerViewAdapter {
        boolean canDecorateBefore(int position);

        boolean canDecorateAfter(int position);
    }

    public abstract static class SectionDecoration extends RecyclerView.ItemDecoration {
        /** The child's adapter position, or -1 (RecyclerView.NO_POSITION) when it has none. */
        public int getChildPosition(RecyclerView parent, View child) {
            return parent.getChildAdapterPosition(child);
        }
    }
}
