/*
 * Once a video is prepared, sizes the adapter's shared seek bar and duration text to the clip's
 * length and resets the elapsed text to zero.
 */
package adapters;

import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.valvolix.pautostatussaver.other.CommonAss;

public class VideoPreparedListener2 implements MediaPlayer.OnPreparedListener {
    public final VideoPreviewAdapter adapter;
    public final Uri uri;

    public VideoPreparedListener2(VideoPreviewAdapter adapter, Uri uri) {
        this.adapter = adapter;
        this.uri = uri;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Log.d("@onpre", "" + uri);
        adapter.durationText.setText(CommonAss.convertMillieToHMmSs(mediaPlayer.getDuration()));
        adapter.elapsedText.setText("00:00");
        // Max is in milliseconds, the same unit as getCurrentPosition in ProgressUpdater; for
        // example, a 15000 ms clip gives a max of 15000.
        adapter.seekBar.setMax(mediaPlayer.getDuration());
    }
}
