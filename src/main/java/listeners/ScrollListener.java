/*
 * The preview's pager reports scrolls here; any sideways change asks the adapter's listener, cast
 * to MediaControlListener, to hide the controls for the scrolled view.
 */
package listeners;

import android.view.View;

import com.valvolix.pautostatussaver.statusActivity.FavStatusPreviewActivity;

/**
 * Hides the favourite preview's controls while its pager scrolls sideways, as a scroll does on the
 * image preview.
 */
public class ScrollListener implements View.OnScrollChangeListener {
    private final FavStatusPreviewActivity activity;

    public ScrollListener(FavStatusPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // A scroll that changes only scrollY leaves the controls as they are.
        if (scrollX != oldScrollX) {
            ((MediaControlListener) activity.adapter.listener).updateControls(v, true);
        }
    }
}
