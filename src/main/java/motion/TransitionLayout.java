/*
 * A ConstraintLayout built from XML attributes, plus the callback pair for its transitions: a
 * start that reports the start and end state ids, then changes that add a progress value.
 */
package motion;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The ConstraintLayout whose transitions a TransitionListener hears. */
public class TransitionLayout extends ConstraintLayout {
    public TransitionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface TransitionListener {
        void onTransitionStarted(TransitionLayout layout, int startId, int endId);

        void onTransitionChange(TransitionLayout layout, int startId, int endId, float progress);
    }
}
