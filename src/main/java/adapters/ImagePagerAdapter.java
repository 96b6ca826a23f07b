/*
 * Shows image files full screen, one zoomable SubsamplingScaleImageView per page. Each bind
 * decodes the file into a bitmap, gives it to the view, marks the holder as not recyclable and
 * attaches a touch listener. That listener passes touches to the preview activity's gesture helper
 * through listener, which must therefore be set before the first touch.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.valvolix.pautostatussaver.R;

import java.io.File;
import java.util.ArrayList;

public class ImagePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<File> files;
    /**
     * ImagePreviewTouchListener casts this to PreviewTouchHelper, so an object that only
     * implements ImageActionListener would fail on the first touch.
     */
    public ImageActionListener listener;


    public ImagePagerAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder
            (@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate
                (R.layout.recyclerview_image_horizontal, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder
            (@NonNull RecyclerView.ViewHolder abstractHolder, @SuppressLint("RecyclerView") int position) {
        ImagePagerAdapter.ImageViewHolder holder = (ImagePagerAdapter.ImageViewHolder) abstractHolder;


        // The whole file is decoded at full size on every bind. String.valueOf on a File gives its
        // path. A file gone or unreadable decodes to null and leaves the page empty.
        Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(files.get(position)));

        if (bitmap != null) holder.image.setImage(ImageSource.bitmap(bitmap));

        // A holder that is not recyclable is dropped when it leaves the screen instead of being
        // reused, so each page gets a new view and a new decode.
        holder.setIsRecyclable(false);


        holder.image.setOnTouchListener(new ImagePreviewTouchListener(this));

    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public interface ImageActionListener {
        void DoubleClick(MotionEvent event);

        void onSingleTap(MotionEvent event);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public SubsamplingScaleImageView image;
        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
            // 100 lets one source pixel spread over up to 100 screen pixels at full zoom.
            image.setMaxScale(100f);
        }
    }
}
