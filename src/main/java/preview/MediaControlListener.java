/*
 * Pager pages call these, passing the view involved; the implementor owns showing and hiding the
 * screen's controls.
 */
package preview;

import android.view.View;

/**
 * What a media pager's pages call to show or hide the screen's controls.
 */
public interface MediaControlListener {
    /** hide: true while a video plays or the page is zoomed, false to show the controls. */
    void updateControls(View view, boolean hide);

    void toggleControls(View view);
}
