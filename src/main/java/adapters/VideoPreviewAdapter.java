/*
 * Adapter for a pager of status videos that starts each page playing as soon as it is bound and
 * hides the activity's controls. The activity owns one seek bar and a pair of time texts, which
 * all pages share. Only the page whose position equals the activity's current position attaches
 * the prepared listener, the seek listener and a ProgressUpdater. The handler and progressRunnable
 * fields hold that single polling task, and binding the on-screen page replaces it.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvolix.pautostatussaver.R;
import com.valvolix.pautostatussaver.statusActivity.StatusVideoPreviewActivity;

import java.io.File;
import java.util.ArrayList;

public class VideoPreviewAdapter extends RecyclerView.Adapter {

    public ArrayList<File> files;
    public Context context;
    public SeekBar seekBar;
    public TextView elapsedText, durationText;
    public Handler handler;
    public Runnable progressRunnable;

    public VideoPreviewAdapter(Context context, ArrayList<File> files, SeekBar seekBar, TextView elapsedText, TextView durationText) {
        this.context = context;
        this.files = files;
        this.seekBar = seekBar;
        this.elapsedText = elapsedText;
        this.durationText = durationText;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.recyclerview_video_horizontal, parent, false);
        return new VideoHolder(v);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {

        final VideoHolder holder = (VideoHolder) viewHolder;

        // Marking the holder non-recyclable stops RecyclerView from reusing a VideoView that is
        // playing for a different file.
        holder.setIsRecyclable(false);


        holder.itemView
                .setOnClickListener(new VideoPlayClickListener(this, holder));

        final Uri uri = Uri.fromFile(files.get(position));
        holder.videoView.setVideoURI(uri);
        // Start is called right after the URI is set; VideoView begins playback once the media is
        // prepared.
        holder.videoView.start();

        StatusVideoPreviewActivity.hideControls();

        holder.playButton.setVisibility(View.GONE);

        // The seek bar and its texts are shared: only the page on screen drives them, so a
        // neighbour bound while the user drags does not, and one progress task runs at a time.
        boolean onScreen = position == ((StatusVideoPreviewActivity) context).position;
        if (onScreen) holder.videoView.setOnPreparedListener(new VideoPreparedListener2(this, uri));
        // Every page gets a completion listener, so any video that finishes shows its play button
        // again.
        holder.videoView.setOnCompletionListener(new VideoCompletionListener2(this, holder));

        if (onScreen) {
            seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, holder));

            // Binding page 3 after page 2 removes page 2's updater from the old handler first, so
            // only page 3's updater keeps posting.
            if (handler != null) handler.removeCallbacks(progressRunnable);
            handler = new Handler();
            handler.postDelayed(progressRunnable = new ProgressUpdater(this, holder, position), 50);
        }

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {

        // Detaching only writes a log line and leaves playback as it is.
        Log.d("@abcd", "--onViewDetachedFromWindow-");

    }


    /**
     * Holds the VideoView and the play/pause image from recyclerview_video_horizontal.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        public VideoView videoView;
        public ImageView playButton;

        public VideoHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.videoView);
            playButton = itemView.findViewById(R.id.btnPlayPause);
        }
    }

}
