/*
 * When a holder's video finishes, shows its play button again and restores the preview activity's
 * controls, the same paused state VideoPlayClickListener sets; the adapter argument is not stored.
 */
package adapters;

import android.media.MediaPlayer;
import android.view.View;

import com.valvolix.pautostatussaver.statusActivity.StatusVideoPreviewActivity;

public class VideoCompletionListener2 implements MediaPlayer.OnCompletionListener {
    public final VideoPreviewAdapter.VideoHolder holder;

    public VideoCompletionListener2(VideoPreviewAdapter adapter, VideoPreviewAdapter.VideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        holder.playButton.setVisibility(View.VISIBLE);
        StatusVideoPreviewActivity.showControls();
    }
}
