/*
 * Launches StatusImagePreviewActivity for a stored grid position when the AssMob callback fires.
 * It borrows the context of ImageStatusFragment's static recyclerView, so that fragment's view
 * must already have been created.
 */
package app.fragment;

import android.content.Intent;

import com.valvolix.pautostatussaver.app.AssMob;
import com.valvolix.pautostatussaver.statusActivity.StatusImagePreviewActivity;

public class ImagePreviewCallback implements AssMob.MyCallback {
    public final int position;

    public ImagePreviewCallback(int position) {
        this.position = position;
    }

    @Override
    public void callbackCall() {
        Intent intent = new Intent(ImageStatusFragment.recyclerView.getContext(), StatusImagePreviewActivity.class);
        // The preview activity receives the position under the "pos" key.
        intent.putExtra("pos", position);
        ImageStatusFragment.recyclerView.getContext().startActivity(intent);
    }
}
