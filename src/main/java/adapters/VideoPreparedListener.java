/*
 * Runs once the on-screen video is prepared. Sets the shared seek bar's maximum to the duration in
 * milliseconds, so getCurrentPosition values map straight onto progress, and resets the time
 * labels.
 */
package adapters;

import android.media.MediaPlayer;

import com.valvolix.pautostatussaver.other.CommonAss;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    private final VideoPagerAdapter adapter;

    public VideoPreparedListener(VideoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        adapter.seekBar.setMax(mp.getDuration());
        // The same duration, in milliseconds, is formatted for the total-time label.
        adapter.durationText.setText(CommonAss.convertMillieToHMmSs(mp.getDuration()));
        adapter.elapsedText.setText("00:00");
    }
}
