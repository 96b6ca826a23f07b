/*
 * Serves as the base for RecyclerView item decorations driven by a set of flag bits.
 * getItemOffsets clears the offsets and stops early when the layout manager is not linear, the
 * adapter is missing or empty, or the view has no position. Otherwise it calls the subclass's
 * applyOffsets with an axis helper. Bit 1 selects the start edge and bit 4 the end edge.
 */
package app.itemdecor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import axis.OrientedRect;
import sections.SectionedList;

public abstract class ItemDecorationBase extends SectionedList.SectionDecoration {
    /**
     * Stays -1 until the first getItemOffsets call copies the layout manager's orientation; it is
     * not reread afterwards.
     */
    public int orientation = -1;

    public final int flags;

    public abstract void applyOffsets(Rect outRect,
                                      RecyclerView parent,
                                      OrientedRect helper,
                                      int position,
                                      int itemCount);

    public void onOrientationChanged(int orientation) {
    }

    /**
     * @param flags Define what should be decorated.
     */
    public ItemDecorationBase(int flags) {
        this.flags = flags;
    }

    public final boolean includesStart() {
        return (flags & 1) == 1;
    }

    public final boolean includesEnd() {
        return (flags & 4) == 4;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        params.getViewLayoutPosition();

        // Cleared first so that every early return below leaves the view with no offsets.
        outRect.set(0, 0, 0, 0); // initialize with empty value.

        // Only know how to handle vertical and horizontal list for now.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }

        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }

        int itemCount = adapter.getItemCount();
        if (itemCount == 0) {
            return;
        }

        int position = getChildPosition(parent, view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // onOrientationChanged runs only on this first read. It lets a subclass, such as one that
        // takes its size from a drawable, resolve values that depend on the axis.
        if (orientation == -1) {
            if (parent.getLayoutManager() instanceof LinearLayoutManager) {
                orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
                onOrientationChanged(orientation);
            }
        }

        applyOffsets(outRect, parent, OrientedRect.of(orientation, parent), position, itemCount);
    }
}
