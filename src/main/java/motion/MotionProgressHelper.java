package motion;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.identity.MotionAttributes;

/**
 * Tracks a progress value and collects the views it references from its parent layout.
 */
public class MotionProgressHelper extends ConstraintHelper implements TransitionLayout.TransitionListener {

      public float progress;
    public boolean reverse;
    public boolean fillAfter;
    public View[] views ;

    protected MotionProgressHelper()
    {
        super(null);
    }

    public float getProgress()
    {
        return progress;
    }

    public void setProgress(float progress)
    {
        this.progress = progress;
        // With r above zero, each id in q is resolved through the parent's d; otherwise sibling
        // MotionProgressHelper children are scanned.
        if (this.r > 0)
        {
            // The parent must be a ConstraintLayout, or this cast throws.
            ConstraintLayout constraintLayout = (ConstraintLayout) super.getParent();
            // w is reallocated only when its length differs from r, so repeated progress updates
            // reuse the array.
            if (this.w == null || this.w.length != this.r) this.w = new View[this.r];
            for (int i = 0; i < this.r; i++)
            {
                int id = q[i];
                w[i] = constraintLayout.d(id);
            }
            this.views = this.w;

            for (View view : views) {

            }
        }
        else
        {
            // This branch requires the parent to be a ViewGroup.
            ViewGroup parent = (ViewGroup) super.getParent();
            for (int i = 0, len = parent.getChildCount(); i < len; i++)
            {
                View child = parent.getChildAt(i);
                if (child instanceof MotionProgressHelper) {

                }
            }
        }
    }

    @Override
    public void i(AttributeSet attrs)
    {
        super.i(attrs);
        // Without attributes, reverse and fillAfter keep false.
        if (attrs == null) return;

        TypedArray attributes = super.getContext().obtainStyledAttributes(attrs, MotionAttributes.attributes);
        for (int i = 0, count = attributes.getIndexCount(); i < count; i++)
        {
            int attribute = attributes.getIndex(i);
            // Index 1 sets reverse and index 0 sets fillAfter. Current values act as defaults.
            if (attribute == 1) reverse = attributes.getBoolean(attribute, reverse);
            else if (attribute == 0) fillAfter = attributes.getBoolean(attribute, fillAfter);
        }
        // The TypedArray must not be read after recycle.
        attributes.recycle();
    }

    @Override
    public void onTransitionStarted(TransitionLayout motionLayout, int startId, int endId)
    {

    }

    @Override
    public void onTransitionChange(TransitionLayout motionLayout, int startId, int endId, float progress)
    {

    }


}
