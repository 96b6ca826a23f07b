/*
 * Seeks the page's video to the seek bar's value when a drag begins and again when it ends.
 * Changes in between are ignored, so the video jumps once at the start and once at the end rather
 * than following the thumb.
 */
package adapters;

import android.widget.SeekBar;

public class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final VideoPagerAdapter.VideoViewHolder holder;

    public VideoSeekBarListener(VideoPagerAdapter adapter,
                                VideoPagerAdapter.VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onProgressChanged(
            SeekBar seekBar, int progress, boolean fromUser
    ) { }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        holder.videoView.seekTo(seekBar.getProgress());
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        holder.videoView.seekTo(seekBar.getProgress());
    }
}
