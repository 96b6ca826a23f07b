/*
 * On a long press, switches the image fragment's shared adapter into selection mode with
 * HomeActivity's image list and selected list, then shows delete mode.
 */
package adapters;

import android.view.View;

import com.valvolix.pautostatussaver.activity.HomeActivity;

import app.fragment.ImageStatusFragment;

public class ImageLongClickListener   implements View.OnLongClickListener {
    private final StatusImageAdapter adapter;

    public ImageLongClickListener(StatusImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {

        StatusImageAdapter imageAdapter = ImageStatusFragment.imageAdapter;

        if (imageAdapter != null)
            imageAdapter.updateFiles(
                    HomeActivity.imageFiles, HomeActivity.selectedFiles,
                    true
            );
        HomeActivity.showDeleteMode();
        // Returning false does not consume the long press, so the thumbnail's click can still fire
        // on release.
        return false;
    }
}
