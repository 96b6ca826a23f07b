/*
 * Runs on a tap on a favourites thumbnail. FavStatusFragment.hostActivity and
 * adapter.actionListener are both read at tap time, so the fragment must have set them before any
 * tap. actionListener is passed on so the preview can be opened later with the captured position.
 */
package adapters;

import android.view.View;

import com.valvolix.pautostatussaver.app.AssMob;

import java.io.File;

import app.fragment.FavStatusFragment;
import app.fragment.OpenPreviewCallback;

/**
 * Hands AssMob an OpenPreviewCallback for this position.
 */
public class StatusItemAdClickListener implements View.OnClickListener {
    private final FavAdapter adapter;
    private final int position;

    public StatusItemAdClickListener(FavAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }



    @Override
    public void onClick(View v) {
        File file = adapter.files.get(position);
        AssMob.getAd(FavStatusFragment.hostActivity,
                new OpenPreviewCallback(  adapter.actionListener,
                        position)
        );
    }
}
