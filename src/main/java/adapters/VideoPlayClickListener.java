/*
 * Tap handler for a video page that uses VideoView.isPlaying to switch between playing and paused,
 * keeping the play button and the activity's controls in step.
 */
package adapters;

import android.util.Log;
import android.view.View;

import com.valvolix.pautostatussaver.statusActivity.StatusVideoPreviewActivity;

public class VideoPlayClickListener implements View.OnClickListener {
        public final VideoPreviewAdapter.VideoHolder holder;

        public VideoPlayClickListener(VideoPreviewAdapter adapter, VideoPreviewAdapter.VideoHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {

            // Toggles playback and the preview controls
            if (holder.videoView.isPlaying()) {
                // The paused state shows the play button and the controls.
                holder.videoView.pause();
                holder.playButton.setVisibility(View.VISIBLE);
                StatusVideoPreviewActivity.showControls();
            } else {
                // The playing state hides the controls and the play button, the same state
                // onBindViewHolder sets when it starts a page automatically.
                StatusVideoPreviewActivity.hideControls();
                Log.d("@touch--", "---");
                holder.videoView.start();
                holder.playButton.setVisibility(View.GONE);
            }

        }
    }
