/*
 * Runnable that copies one holder's current playback position onto the adapter's shared seek bar
 * and elapsed-time text. It then posts the adapter's progressRunnable again after 50 ms, so
 * polling continues until that runnable is removed from the handler.
 */
package adapters;

import android.util.Log;

import com.valvolix.pautostatussaver.other.CommonAss;

public class ProgressUpdater implements Runnable {
        public final VideoPreviewAdapter adapter;
        public final VideoPreviewAdapter.VideoHolder holder;
        public final int position;

        public ProgressUpdater(VideoPreviewAdapter adapter, VideoPreviewAdapter.VideoHolder holder, int position) {
            this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void run() {

            // Progress is in milliseconds, which matches the seek bar max that
            // VideoPreparedListener2 sets from the clip duration.
            adapter.seekBar.setProgress(holder.videoView.getCurrentPosition());

            adapter.elapsedText.setText(CommonAss.convertMillieToHMmSs(holder.videoView.getCurrentPosition()));


            // Reschedule the adapter's current progress runnable every 50 ms
            adapter.handler.postDelayed(adapter.progressRunnable, 50);

            Log.d("@hnadelr", "---" + position);
        }
    }
