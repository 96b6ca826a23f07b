/*
 * A RelativeLayout kept square: it measures itself with the width spec in place of the height
 * spec, so the height follows the width the parent offers.
 */
package com.valvolix.pautostatussaver.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    /**
     * The four constructors mirror RelativeLayout's, so the view can be built in code or inflated
     * from XML with attributes and styles.
     */
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SquareRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public SquareRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    // The width spec is used for both dimensions to keep the layout square
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is dropped, so a layout_height set on this view does not change
        // its measured size.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
