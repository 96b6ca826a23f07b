package app.itemdecor;

import android.graphics.Rect;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import axis.OrientedRect;

public class GridSpacingItemDecoration extends ItemDecorationBase {
    public final int spacing;

    /**
     * @param flags   Which edges should be decorated.
     * @param spacing Size in pixels of the spacing.
     */
    public GridSpacingItemDecoration(int flags, int spacing) {
        super(flags);
        this.spacing = spacing;
    }

    @Override
    public void applyOffsets(Rect outRect, RecyclerView parent, OrientedRect helper,
                             int position, int itemCount) {
        final RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Layout managers that are not grids are treated as a single span.
        final int span = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;

        // Items past the first row always get start spacing. The first row gets it only with the
        // start flag. With span 3, positions 0 to 2 are the first row and position 3 is the first
        // spaced item.
        if (includesStart() || span <= position) {
            helper.setStart(outRect, spacing);
        }

        // The end flag spaces every item of the last row.
        if (includesEnd() && position / span == (itemCount - 1) / span) {
            helper.setEnd(outRect, spacing);
        }

        if (span > 1) {
            // Items outside the first column get cross-axis spacing. With span 3, position 4 gives
            // 4 % 3 = 1.
            if (position % span != 0 || includesStart()) {
                helper.setCrossStart(outRect, spacing);
            }

            // With the end flag, items of the last column get cross-axis end spacing.
            if (position % span == span - 1 && includesEnd()) {
                helper.setCrossEnd(outRect, spacing);
            }
        }
    }
}
