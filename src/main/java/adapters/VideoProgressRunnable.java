package adapters;

/**
 * Copies the playback position onto the seek bar every 50 ms by reposting adapter.progressUpdater.
 * It stops when removed from the handler: by the next page's task or when the screen is destroyed.
 */
public class VideoProgressRunnable implements Runnable {
    private final VideoPagerAdapter adapter;
    private final VideoPagerAdapter.VideoViewHolder holder;

    public VideoProgressRunnable(VideoPagerAdapter adapter,
                                 VideoPagerAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        adapter.seekBar.setProgress(holder.videoView.getCurrentPosition());
        adapter.handler.postDelayed(adapter.progressUpdater, 50);
    }
}
