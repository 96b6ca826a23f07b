/*
 * Passes every touch on an image preview page to the gesture helper of the activity reached
 * through adapter.listener, which must be a PreviewTouchHelper whose activity and gestureHelper
 * are already set.
 */
package adapters;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.valvolix.pautostatussaver.statusActivity.StatusImagePreviewActivity.PreviewTouchHelper;

public class ImagePreviewTouchListener implements View.OnTouchListener {
    private final ImagePagerAdapter adapter;

    public ImagePreviewTouchListener(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.d("@aaa","--");
        ((PreviewTouchHelper) adapter.listener).activity.gestureHelper.onTouchEvent(event);
        // Returning false lets the image view still handle the event for its own panning and
        // zooming.
        return false;

    }
}
