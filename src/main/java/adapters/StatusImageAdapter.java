/*
 * Grid adapter that shows status media files as Glide thumbnails and marks videos with a play
 * icon. In selection mode, each row shows a checkbox reflecting whether its file is in the
 * selected list. Click, checkbox, check-area and long-click handlers are created on every bind
 * from the adapter and position, and they work through its public fields. The owner swaps both
 * lists and the mode together through updateFiles, which redraws every row.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvolix.pautostatussaver.R;
import com.valvolix.pautostatussaver.other.CommonAss;

import java.io.File;
import java.util.ArrayList;

import app.fragment.ImageItemCallback;

public class StatusImageAdapter extends RecyclerView.Adapter {

    public ArrayList<File> files;
    /**
     * Selection is tested with contains, so File.equals, which compares pathnames, decides whether
     * a row shows as checked.
     */
    public ArrayList<File> selectedFiles;
    public Context context;
    /**
     * While this is false, binds hide the check area and leave the checkbox state untouched.
     */
    public boolean selectionMode = false;
    public ImageActionListener imageActionListener;
    public ImageSelectionListener imageSelectionListener;

    public StatusImageAdapter(Context context, ArrayList<File> files, ArrayList<File> selectedFiles) {
        this.context = context;
        this.files = files;
        this.selectedFiles = selectedFiles;

    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.recyclerview_status_image, parent, false);
        return new StatusImageHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder_old, @SuppressLint("RecyclerView") final int position) {

        final StatusImageHolder holder = (StatusImageHolder) holder_old;

        // The icon is shown only when getType returns exactly "video". Any other result hides it,
        // so a reused holder never keeps a stale icon.
        String contentType = CommonAss.getType(files.get(position));

        if (contentType.equals("video")) {
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
        }

        Glide.with(context).load(files.get(position)).into(holder.thumbnail);

        // Listeners are rebuilt on every bind so that each captures the current position; a reused
        // holder would otherwise act on its previous row.
        holder.thumbnail.setOnClickListener(new ImageItemClickListener(this, position));


        // Checkboxes are only shown while selection mode is active
        if (selectionMode) {
            holder.checkLayout.setVisibility(View.VISIBLE);
            // The checked state is set in both branches, because a reused checkbox would otherwise
            // keep the previous row's tick.
            if (selectedFiles.contains(files.get(position))) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

        } else {
            holder.checkLayout.setVisibility(View.GONE);
        }

        holder.checkBox.setOnClickListener(new ImageCheckBoxClickListener(this, position, holder));
        holder.checkLayout.setOnClickListener(new ImageCheckLayoutClickListener(this, holder, position));

        // The long-click handler gets only the adapter, with no position, unlike the other
        // handlers.
        holder.thumbnail.setOnLongClickListener(new ImageLongClickListener(this));

    }

    public interface ImageSelectionListener extends ImageItemCallback {
    }

    public interface ImageActionListener {
    }

    /**
     * Both lists are stored by reference rather than copied, so the caller's later edits show up
     * on the next bind. notifyDataSetChanged rebinds every row, which applies the new mode to each
     * check area.
     */
    public void updateFiles(ArrayList<File> files, ArrayList<File> selectedFiles, boolean selectionModeActive) {
        this.selectionMode = selectionModeActive;
        this.files = files;
        this.selectedFiles = selectedFiles;
        notifyDataSetChanged();
    }

    /**
     * Looks up the four views of recyclerview_status_image once per holder, so binds skip
     * findViewById.
     */
    public class StatusImageHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView playIcon;
        public CheckBox checkBox;
        public ConstraintLayout checkLayout;

        public StatusImageHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageView);
            playIcon = itemView.findViewById(R.id.imageViewPlay);
            checkBox = itemView.findViewById(R.id.checkBox);
            checkLayout = itemView.findViewById(R.id.checkLayout);

        }
    }

}
