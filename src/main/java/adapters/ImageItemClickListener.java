/*
 * On a thumbnail tap, checks that the file at the captured position still exists on disk. If it
 * does, asks AssMob for an ad with an ImagePreviewCallback for that position. If not, it shows a
 * short toast instead of opening anything.
 */
package adapters;

import android.view.View;
import android.widget.Toast;

import com.valvolix.pautostatussaver.activity.HomeActivity;
import com.valvolix.pautostatussaver.app.AssMob;

import java.io.File;

import app.fragment.ImagePreviewCallback;
import app.fragment.ImageStatusFragment;

public class ImageItemClickListener implements View.OnClickListener{
    private final StatusImageAdapter adapter;
    private final int position;

    public ImageItemClickListener(StatusImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        File file = adapter.files.get(position);
        if (file.exists()) {
            // HomeActivity.currentActivity is read when the tap happens, so it must be set before any
            // tap.
            AssMob.getAd(HomeActivity.currentActivity, new ImagePreviewCallback(position));
        } else {
            // Uses the image fragment's static recyclerView for context, so that field must be set
            // when the tap happens.
            Toast.makeText(ImageStatusFragment.recyclerView.getContext(),
                    "File Not Exits Please Reopen App", Toast.LENGTH_SHORT).show();
        }
    }
}
