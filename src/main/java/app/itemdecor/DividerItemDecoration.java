/*
 * Draws a Drawable divider in a linear RecyclerView and reserves room for it. applyOffsets, called
 * from the base class's getItemOffsets, adds dividerSize along the list axis, and onDraw paints
 * the divider in that room. Bit 1 of flags puts a divider before the first item, bit 2 puts one
 * before each later item, and bit 4 puts one after the last item. A sectioned adapter can veto any
 * divider through canDecorateBefore and canDecorateAfter. onDraw reuses hitRect and insetRect for
 * every divider instead of allocating new rects.
 */
package app.itemdecor;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import axis.OrientedRect;
import sections.SectionedList._SectionedRecyclerViewAdapter;

public class DividerItemDecoration extends ItemDecorationBase {
    // cache rects to reuse during draw cycle.
    public final Rect hitRect = new Rect();
    /**
     * Holds the divider bounds. Its two edges across the list axis are set once per onDraw, and
     * each divider rewrites the two edges along the axis.
     */
    public final Rect insetRect = new Rect();
    public final int defaultSize;

    public Drawable divider;
    public int insetStart;
    public int insetEnd;

    /**
     * A negative value means the drawable's intrinsic size, resolved once the orientation is
     * known.
     */
    public int dividerSize;
    public final int dividerOffset;

    /**
     * Multiplies the child's alpha, so dividers fade along with their items.
     */
    public float alphaScale;

    public DividerItemDecoration(Drawable divider,
                                 int dividerSize,
                                 int flags,
                                 int dividerOffset,
                                 float alphaScale) {
        super(flags);
        this.defaultSize = dividerSize;
        this.divider = divider;
        this.dividerSize = dividerSize;
        this.dividerOffset = dividerOffset;
        this.alphaScale = alphaScale;
        // Orientation is still -1 here, so a negative size stays unresolved until getItemOffsets
        // learns the orientation and calls onOrientationChanged.
        resolveDividerSize();
    }

    public final void resolveDividerSize() {
        if (dividerSize < 0) {
            // A horizontal list places dividers between columns, so their size is a width; a
            // vertical list uses a height. For example, a size of -1 with a drawable 2 px tall in
            // a vertical list becomes 2.
            switch (orientation) {
                case LinearLayoutManager.HORIZONTAL: // vertical divider
                    dividerSize = divider.getIntrinsicWidth();
                    break;
                case LinearLayoutManager.VERTICAL: // horizontal divider
                    dividerSize = divider.getIntrinsicHeight();
                    break;
            }
        }
    }

    @Override
    public void onOrientationChanged(final int orientation) {
        resolveDividerSize();
    }

    public final boolean shouldDrawDivider(final RecyclerView parent,
                                           final int pos) {
        final RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof _SectionedRecyclerViewAdapter) {
            final _SectionedRecyclerViewAdapter section = (_SectionedRecyclerViewAdapter) adapter;

            // A divider before pos needs pos to start a run that may be decorated. That means pos
            // is 0 or its predecessor allows decoration after it, and pos itself must allow
            // decoration before it. For example, if canDecorateAfter(2) is false, no divider is
            // drawn before position 3.
            boolean sectionStart = pos == 0
                    || section.canDecorateAfter(pos - 1);
            return sectionStart && section.canDecorateBefore(pos);
        }
        return true;
    }

    public final void drawDivider(final Canvas canvas,
                                  final View child,
                                  final Rect bounds) {
        final Drawable divider = this.divider;
        // A child alpha of 0.5 with an alphaScale of 1 gives (int) 127.5, which is 127.
        divider.setAlpha((int) (child.getAlpha() * 255 * alphaScale));
        // Dividers before an item are built by subtracting the size from the start, which can
        // leave left greater than right. sort swaps such edges so setBounds gets a well-formed
        // rect.
        bounds.sort();
        divider.setBounds(bounds);
        divider.draw(canvas);
    }

    public final void getDecoratedBounds(View child) {
        // Writes into hitRect, overwriting the padding rect; the canvas is already clipped to that
        // rect by this point. Margins are added so the divider sits outside them.
        child.getHitRect(hitRect);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        hitRect.left -= params.leftMargin;
        hitRect.top -= params.topMargin;
        hitRect.right += params.rightMargin;
        hitRect.bottom += params.bottomMargin;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }

        final int count = parent.getChildCount();
        if (count <= 0) {
            return;
        }

        // Paired with restore at the end so the padding clip does not carry over to later drawing
        // on this canvas.
        canvas.save();

        final OrientedRect helper = OrientedRect.of(orientation, parent);

        // Defines bounds for child view
        if (parent.getClipToPadding()) {
            hitRect.set(
                    parent.getPaddingLeft(),
                    parent.getPaddingTop(),
                    parent.getWidth() - parent.getPaddingRight(),
                    parent.getHeight() - parent.getPaddingBottom()
            );
            canvas.clipRect(hitRect);

            // ItemDecoration should not intruder, or instead change padding or the drawing area will
            // be clipped if the value is too large.
            insetRect.set(
                    parent.getPaddingLeft() + insetStart,
                    parent.getPaddingTop() + insetStart,
                    parent.getWidth() - parent.getPaddingRight() - insetEnd,
                    parent.getHeight() - parent.getPaddingBottom() - insetEnd
            );

            helper.setStart(insetRect, helper.getStart(insetRect) - insetStart);
            helper.setEnd(insetRect, helper.getEnd(insetRect) + insetEnd);
        } else {
            insetRect.set(insetStart, insetStart, parent.getWidth() - insetEnd, parent.getHeight() - insetEnd);
        }

        int decorateStart = 0;
        if (includesStart()) {
            View child = parent.getChildAt(0);
            int index = getChildPosition(parent, child);
            // Only the first attached child is checked. The leading divider is drawn only when
            // that child is adapter position 0, not when a later item has scrolled into first
            // place.
            if (index == 0 && shouldDrawDivider(parent, 0)) {
                getDecoratedBounds(child);
                // offset = -dividerOffset - dividerSize
                helper.setStart(insetRect, helper.getStart(hitRect) - helper.directed(dividerOffset));
                helper.setEnd(insetRect, helper.getStart(insetRect) - helper.directed(dividerSize));
                drawDivider(canvas, child, insetRect);
                // Skips child 0 in the loop below, which also rejects position 0 through index >
                // 0.
                decorateStart++;
            }
        }

        if ((flags & 2) == 2) {
            // Definition: divider from top to bottom
            for (int i = decorateStart; i < count; i++) {
                final View child = parent.getChildAt(i);
                int index = getChildPosition(parent, child);
                if (index > 0 && shouldDrawDivider(parent, index)) {
                    getDecoratedBounds(child);
                    // offset = -dividerOffset - dividerSize
                    helper.setStart(insetRect, helper.getStart(hitRect) - helper.directed(dividerOffset));
                    helper.setEnd(insetRect, helper.getStart(insetRect) - helper.directed(dividerSize));
                    drawDivider(canvas, child, insetRect);
                }
            }
        }

        if (includesEnd()) {
            final View child = parent.getChildAt(count - 1);
            final int index = getChildPosition(parent, child);

            // The trailing divider needs the last attached child to be the adapter's last item. It
            // is placed after that item's end, plus dividerOffset.
            final int itemCount = parent.getAdapter().getItemCount();
            if (index == itemCount - 1) {
                final RecyclerView.Adapter adapter = parent.getAdapter();
                boolean isLastItemSection;

                if (adapter instanceof _SectionedRecyclerViewAdapter) {
                    final _SectionedRecyclerViewAdapter section = (_SectionedRecyclerViewAdapter) adapter;

                    isLastItemSection = section.canDecorateAfter(index)
                            && (index + 1 == itemCount || section.canDecorateBefore(index + 1));
                } else {
                    isLastItemSection = true;
                }

                if (isLastItemSection) {
                    getDecoratedBounds(child);
                    helper.setStart(
                            insetRect,
                            helper.getEnd(hitRect) + helper.directed(dividerOffset)
                    );

                    helper.setEnd(
                            insetRect,
                            helper.getStart(insetRect) + helper.directed(dividerSize)
                    );
                    drawDivider(canvas, child, insetRect);
                }
            }
        }

        canvas.restore();
    }

    @Override
    public void applyOffsets(Rect outRect, RecyclerView parent, OrientedRect helper,
                             int position, int itemCount) {
        if (position == 0 && includesStart()) {
            helper.setStart(outRect, dividerSize);
        }

        if (position != 0 && (flags & 2) == 2) {
            helper.setStart(outRect, dividerSize);
        }

        if (position == itemCount - 1 && includesEnd()) {
            helper.setEnd(outRect, dividerSize);
        }
    }
}
