package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.valvolix.pautostatussaver.R;
import com.valvolix.pautostatussaver.other.CommonAss;
import com.valvolix.pautostatussaver.statusActivity.FavStatusPreviewActivity;

import java.io.File;
import java.util.ArrayList;

import preview.MediaControlListener;

/**
 * Full-screen pager for mixed media. Each page shows either a VideoView or a zoomable image,
 * chosen by file type at bind time. The seek bar and time labels are shared by all pages, and only
 * the page on screen (the screen's startPosition) drives them.
 */
public class VideoPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<File> files;
    public SeekBar seekBar;
    public TextView durationText, elapsedText;
     /**
      * Must implement MediaControlListener, because this adapter and its listeners cast it.
      */
     public VideoActionListener listener;
    public Handler handler;
    /**
     * The progress task of the video page on screen. A new one stops the previous one.
     */
    public Runnable progressUpdater;

    public VideoPagerAdapter(Context context, ArrayList<File> files, SeekBar seekBar, TextView elapsedText, TextView durationText) {
        this.context = context;
        this.files = files;
        this.seekBar = seekBar;
        this.elapsedText = elapsedText;
        this.durationText = durationText;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_fav_horizontal, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
       final VideoViewHolder videoHolder = (VideoViewHolder) holder;

        String type = CommonAss.getType(files.get(position));
        // A neighbour bound while the user drags does not take the shared controls.
        boolean onScreen = position == ((FavStatusPreviewActivity) context).startPosition;
        if (type.equals("video")) {
            // Hide image and show the video view
            videoHolder.videoLayout.setVisibility(View.VISIBLE);
            videoHolder.subsamplingImage.setVisibility(View.GONE);

            // Assuming you have a video file path to be played
            Uri videoUri = Uri.fromFile(files.get(position));

            videoHolder.videoView.setVideoURI(videoUri);
            // start() may run before preparation. VideoView holds the request and plays once the
            // file is ready.
            videoHolder.videoView.start();
            ((MediaControlListener)listener).updateControls(videoHolder.videoView, true);
            videoHolder.playPauseButton.setVisibility(View.GONE);
            if (onScreen) videoHolder.videoView.setOnPreparedListener(new VideoPreparedListener(this));

            // Set completion listener to reset the play/pause button

            videoHolder.videoView.setOnCompletionListener(new VideoCompletionListener(this, videoHolder));

            if (onScreen) {
                if (handler != null) handler.removeCallbacks(progressUpdater);
                handler = new Handler();
                progressUpdater = new VideoProgressRunnable(this, videoHolder);

                // The first tick comes after 50 ms, and each tick then reposts itself.
                handler.postDelayed(progressUpdater, 50);

                seekBar.setOnSeekBarChangeListener(new VideoSeekBarListener(this, videoHolder));
            }

        } else {
            // Show the image and hide the video view
            videoHolder.subsamplingImage.setVisibility(View.VISIBLE);
            videoHolder.videoLayout.setVisibility(View.GONE);

            // String.valueOf on a File gives its path. The whole file is decoded on the calling
            // thread; a file gone or unreadable decodes to null and leaves the page empty.
            Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(files.get(position)));

            if (bitmap != null) videoHolder.subsamplingImage.setImage(ImageSource.bitmap(bitmap));
            videoHolder.subsamplingImage.setOnTouchListener(new VideoTouchListener(this));

        }

        // Not recyclable, so each page keeps its own VideoView and bitmap instead of a reused view
        // that still carries old playback.
        videoHolder.setIsRecyclable(false);

        // Set after the branch so both kinds of page get it. The listener checks which kind it is.
        videoHolder.itemView.setOnClickListener(new VideoPlayPauseClickListener(this, videoHolder));
    }


    @Override
    public int getItemCount() {
        return files.size();
    }

    public interface VideoActionListener {}

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public SubsamplingScaleImageView subsamplingImage;
        public ConstraintLayout videoLayout;
        public VideoView videoView;
        public ImageView playPauseButton;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            subsamplingImage = itemView.findViewById(R.id.imageView);
            videoLayout =  itemView.findViewById(R.id.cvVideo);
            videoView = itemView.findViewById(R.id.videoView);
            playPauseButton = itemView.findViewById(R.id.btnPlayPause);
            // Allows zooming up to 100x.
            subsamplingImage.setMaxScale(100f);
        }
    }
}
