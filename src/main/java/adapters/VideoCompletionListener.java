package adapters;

import android.media.MediaPlayer;
import android.view.View;

import preview.MediaControlListener;

/**
 * When a video ends, shows the play button again and shows the controls, as a pause does.
 * adapter.listener must be a MediaControlListener.
 */
public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    private final VideoPagerAdapter adapter;
    private final VideoPagerAdapter.VideoViewHolder holder;

    public VideoCompletionListener(VideoPagerAdapter adapter,
                                   VideoPagerAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        holder.playPauseButton.setVisibility(View.VISIBLE);
        ((MediaControlListener) adapter.listener).updateControls(holder.videoView, false);
    }
}
