/*
 * Opens FavStatusPreviewActivity at the given position when AssMob invokes the callback. Only the
 * position is kept from the constructor, and the activity comes from
 * FavStatusFragment.hostActivity, which is set in that fragment's onCreate.
 */
package app.fragment;

import android.content.Intent;

import com.valvolix.pautostatussaver.app.AssMob;
import com.valvolix.pautostatussaver.statusActivity.FavStatusPreviewActivity;

public class OpenPreviewCallback implements AssMob.MyCallback {
    public final int position;

    public OpenPreviewCallback(FavItemCallback favItemCallback, int position) {
        this.position = position;
    }

    @Override
    public void callbackCall() {
        Intent previewIntent = new Intent(FavStatusFragment.hostActivity, FavStatusPreviewActivity.class);
        previewIntent.putExtra("pos", position);
        FavStatusFragment.hostActivity.startActivity(previewIntent);
    }
}
