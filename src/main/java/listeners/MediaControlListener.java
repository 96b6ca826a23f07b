/*
 * Implements both listener interfaces with one piece of state. The header's visibility stands for
 * all three controls, so toggling reads the header and flips all three together.
 */
package listeners;

import android.view.View;

import com.valvolix.pautostatussaver.statusActivity.FavStatusPreviewActivity;

import adapters.VideoPagerAdapter;

/**
 * Shows or hides the favourite preview's header, repost button and seek bar, as the other
 * preview screens do with theirs.
 */
public class MediaControlListener implements preview.MediaControlListener, VideoPagerAdapter.VideoActionListener {
    private final FavStatusPreviewActivity activity;

    public MediaControlListener(FavStatusPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateControls(View view, boolean hide) {
        // GONE, not INVISIBLE, so the hidden controls give their space back to the media.
        int visibility = hide ? View.GONE : View.VISIBLE;
        activity.headerLayout.setVisibility(visibility);
        activity.repostButton.setVisibility(visibility);
        activity.seekLayout.setVisibility(visibility);
        // Hiding also hides the system bars; the LAYOUT_* flags stay so the content does not move.
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // IMMERSIVE keeps the bars hidden until the user swipes from an edge, rather than bringing
        // them back on the first touch.
        activity.getWindow().getDecorView().setSystemUiVisibility(hide ? layoutFlags | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE : layoutFlags);
    }

    @Override
    public void toggleControls(View view) {
        // A visible header means hide. For example, after updateControls(v, true) the header is
        // GONE, so the next toggle passes false and shows everything again.
        updateControls(view, activity.headerLayout.getVisibility() == View.VISIBLE);
    }
}
