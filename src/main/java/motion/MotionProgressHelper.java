/*
 * A ConstraintLayout helper that keeps a progress value plus reverse and fillAfter flags read from
 * XML, and is registered as a TransitionLayout listener. setProgress gathers the views named by
 * the helper's referenced ids into the views array. When no ids are referenced, it walks the
 * parent's children and checks each one for being a MotionProgressHelper.
 */
package motion;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvolix.pautostatussaver.R;

public class MotionProgressHelper extends ConstraintHelper implements TransitionLayout.TransitionListener {

      public float progress;
    public boolean reverse;
    public boolean fillAfter;
    public View[] views ;

    /**
     * Passes a null context to ConstraintHelper, so nothing on this path may use getContext.
     */
    protected MotionProgressHelper()
    {
        super(null);
    }

    public MotionProgressHelper(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public float getProgress()
    {
        return progress;
    }

    public void setProgress(float progress)
    {
        this.progress = progress;
        // With mCount above zero, each id in mIds is resolved through the parent's getViewById;
        // otherwise sibling MotionProgressHelper children are scanned.
        if (this.mCount > 0)
        {
            // The parent must be a ConstraintLayout; any other parent throws ClassCastException at
            // this cast.
            ConstraintLayout constraintLayout = (ConstraintLayout) super.getParent();
            // views is reallocated only when its length differs from mCount, so repeated progress
            // updates reuse the array.
            if (this.views == null || this.views.length != this.mCount) this.views = new View[this.mCount];
            for (int i = 0; i < this.mCount; i++)
            {
                int id = mIds[i];
                // getViewById returns null for an id with no matching child, so entries in views
                // may be null.
                views[i] = constraintLayout.getViewById(id);
            }

            for (View view : views) {

            }
        }
        else
        {
            // The helper must already be attached, because a null parent fails at getChildCount.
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
    public void init(AttributeSet attrs)
    {
        super.init(attrs);
        // super.init runs first so ConstraintHelper can read its own attributes. With null attrs,
        // reverse and fillAfter keep their default of false.
        if (attrs == null) return;

        TypedArray attributes = super.getContext().obtainStyledAttributes(attrs, R.styleable.MotionProgressHelper);
        for (int i = 0, count = attributes.getIndexCount(); i < count; i++)
        {
            int attribute = attributes.getIndex(i);
            // Each read falls back to the field's current value, so an attribute left out of the
            // XML leaves that flag unchanged.
            if (attribute == R.styleable.MotionProgressHelper_reverse) reverse = attributes.getBoolean(attribute, reverse);
            else if (attribute == R.styleable.MotionProgressHelper_fillAfter) fillAfter = attributes.getBoolean(attribute, fillAfter);
        }
        // The TypedArray goes back to the framework pool here and must not be read after this
        // call.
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
