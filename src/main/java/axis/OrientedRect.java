/*
 * Maps logical sides onto Rect fields, so spacing code can set sides without branching on
 * orientation or direction. of() builds one from a RecyclerView orientation constant and the
 * parent's layout direction. In a horizontal RTL list, start is right, end is left, and directed
 * negates distances.
 */
package axis;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reads and writes a Rect's sides along the list's axis (start, end) or across it (cross start,
 * cross end). In a right-to-left layout the horizontal start is the right side.
 */
public final class OrientedRect {
    public final boolean horizontal;
    public final boolean rtl;

    public OrientedRect(boolean horizontal, boolean rtl) {
        this.horizontal = horizontal;
        this.rtl = rtl;
    }

    /**
     * Any orientation other than HORIZONTAL is treated as vertical.
     */
    public static OrientedRect of(int orientation, RecyclerView parent) {
        return new OrientedRect(orientation == RecyclerView.HORIZONTAL,
                parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
    }

    public int getStart(Rect rect) {
        return horizontal ? (rtl ? rect.right : rect.left) : rect.top;
    }

    /**
     * Vertical lists ignore rtl along the axis: start is always top.
     */
    public void setStart(Rect rect, int value) {
        if (!horizontal) rect.top = value;
        else if (rtl) rect.right = value;
        else rect.left = value;
    }

    public int getEnd(Rect rect) {
        return horizontal ? (rtl ? rect.left : rect.right) : rect.bottom;
    }

    public void setEnd(Rect rect, int value) {
        if (!horizontal) rect.bottom = value;
        else if (rtl) rect.left = value;
        else rect.right = value;
    }

    /**
     * Across a vertical list the sides are left and right, so rtl decides which one is cross
     * start. Across a horizontal list they are top and bottom whatever the direction.
     */
    public void setCrossStart(Rect rect, int value) {
        if (horizontal) rect.top = value;
        else if (rtl) rect.right = value;
        else rect.left = value;
    }

    public void setCrossEnd(Rect rect, int value) {
        if (horizontal) rect.bottom = value;
        else if (rtl) rect.left = value;
        else rect.right = value;
    }

    /** A distance towards the end: negative where the axis runs right to left. */
    public int directed(int value) {
        // Example: 8 becomes -8 only for a horizontal RTL list; vertical lists keep the sign
        // whatever the direction.
        return horizontal && rtl ? -value : value;
    }
}
