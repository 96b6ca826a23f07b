/*
 * On a long press, puts the video fragment's shared adapter into selection mode with
 * HomeActivity's video list and selected list, then shows delete mode.
 */
package adapters;

import android.view.View;

import com.valvolix.pautostatussaver.activity.HomeActivity;

import app.fragment.VideoStatusFragment;

public class StatusLongClickListener  implements View.OnLongClickListener {
    private final StatusAdapter adapter;

    public StatusLongClickListener(StatusAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        // Uses the static video adapter rather than the one it was built with. When that static is
        // null the refresh is skipped, but delete mode is still shown.
        StatusAdapter statusAdapter = VideoStatusFragment.videoAdapter;
        if (statusAdapter != null)
            statusAdapter.updateItems(
                    HomeActivity.videoFiles, HomeActivity.selectedFiles, true
            );
        HomeActivity.showDeleteMode();
        return false;
    }
}
