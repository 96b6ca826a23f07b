package com.valvolix.pautostatussaver.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Height always follows width: a 200px width spec measures as 200 by 200, whatever height the
 * parent offers.
 */
public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SquareRelativeLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public SquareRelativeLayout(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    // The width spec is used for both dimensions to keep the layout square
    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i);
    }
}
