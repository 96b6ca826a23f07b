/*
 * Handles a tap on a mixed-media page. On a video page it pauses or resumes, showing the play
 * button only while paused, and tells the listener whether playback is now running. On an image
 * page it only toggles the controls. adapter.listener must be a MediaControlListener.
 */
package adapters;

import android.view.View;

import preview.MediaControlListener;

public class VideoPlayPauseClickListener implements View.OnClickListener {
    private final VideoPagerAdapter adapter;
    private final VideoPagerAdapter.VideoViewHolder holder;

    public VideoPlayPauseClickListener(VideoPagerAdapter adapter,
                                       VideoPagerAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Binding shows exactly one of the video layout and the image, so this visibility tells
        // what kind of page was tapped.
        if (holder.videoLayout.getVisibility() == View.VISIBLE) {
            if (holder.videoView.isPlaying()) {
                holder.videoView.pause();
                holder.playPauseButton.setVisibility(View.VISIBLE);
                ((MediaControlListener) adapter.listener).updateControls(v, false);

            } else {
                ((MediaControlListener) adapter.listener).updateControls(v, true);
                // The play button is hidden once playback starts, which matches what binding does
                // for a video that starts playing on its own.
                holder.videoView.start();
                holder.playPauseButton.setVisibility(View.GONE);
            }
        } else {
            ((MediaControlListener) adapter.listener).toggleControls(v);
        }
    }
}
