package app.ads.identity;

import com.valvolix.pautostatussaver.R;

public final class MotionAttributes {
    /** Index 0 fillAfter, index 1 reverse. */
    public static final int[] attributes = R.styleable.MotionProgressHelper;

    private MotionAttributes() {
    }
}
