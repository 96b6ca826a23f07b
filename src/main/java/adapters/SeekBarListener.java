/*
 * Seek bar listener that moves one holder's VideoView to the bar's millisecond position. The
 * adapter argument is accepted but not stored.
 */
package adapters;

import android.widget.SeekBar;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoPreviewAdapter.VideoHolder holder;

    public SeekBarListener(VideoPreviewAdapter adapter, VideoPreviewAdapter.VideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only seek when the user moved the bar
        if (fromUser) {
            // ProgressUpdater's setProgress calls arrive with fromUser false, so polling updates
            // never trigger a seek back into the video.
            holder.videoView.seekTo(seekBar.getProgress());
        }
    }

    /**
     * Touch start and stop do nothing, so playback keeps running while the bar is dragged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
