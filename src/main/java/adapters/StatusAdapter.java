/*
 * Shows status files as grid cells, each with a Glide thumbnail and a checkbox overlay that
 * appears only in selection mode. Each bind makes new listeners that hold this adapter and the
 * position. A thumbnail tap goes to AdClickListener, and checkbox and overlay taps report through
 * actionListener. A long press switches the video fragment's adapter into selection mode.
 * updateItems replaces the lists and rebinds every visible row.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvolix.pautostatussaver.R;

import java.io.File;
import java.util.ArrayList;

import app.fragment.StatusItemCallback;

public class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cells are looked up in files by position. selectedFiles is only checked with contains(),
     * which compares File paths.
     */
    public ArrayList<File> files, selectedFiles;
    public Context context;
    /**
     * Starts false. Only updateItems changes it here, and each change redraws every visible cell.
     */
    public boolean  selectionMode = false;
    /**
     * Hears the items' checkbox taps.
     */
    public StatusActionListener actionListener;

    public StatusLongActionListener longActionListener;

    public StatusAdapter(Context context, ArrayList<File> files,
                         ArrayList<File> selectedFiles) {
        this.context = context;
        this.files = files;
        this.selectedFiles = selectedFiles;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType
    ) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.recyclerview_status
                        , parent, false);
        return new StatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder abstractHolder,
            @SuppressLint("RecyclerView") int  position
    ) {
        StatusViewHolder holder = (StatusViewHolder) abstractHolder;

        Glide
                .with(context)
                .load(files.get(position))
                .into(holder.thumbnail);


        // Each bind makes a new listener that keeps this bind's position.
        holder.thumbnail.setOnClickListener(new AdClickListener(this, position));


        // The checked state is set from the selection on every bind, so a reused holder does not
        // show the previous row's mark.
        if (selectionMode) {

            holder.checkLayout.setVisibility(View.VISIBLE);
            boolean isSelect = selectedFiles.contains(files.get(position));
            holder.checkBox.setChecked(isSelect);

        } else
            holder.checkLayout.setVisibility(View.GONE);

        // if any items are selected ,the checkbox for selected items are clicked also selected.
        holder.checkBox.setOnClickListener(
                new StatusCheckBoxClickListener(this, position, holder));

        // An overlay tap asks for the opposite of the box's shown state, so the overlay and the
        // box both toggle selection.
        holder.checkLayout.setOnClickListener(
                new StatusCheckLayoutClickListener(this, holder, position));

        //long click on item for particular item
        holder.thumbnail.setOnLongClickListener(new StatusLongClickListener(this));
    }


    @Override
    public int getItemCount() {
        // Count follows the list stored by the constructor or by updateItems.
        return files.size();
    }

    /**
     * Looks up the thumbnail, box and overlay once per inflated cell.
     */
    public class StatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public CheckBox checkBox;
        public ConstraintLayout checkLayout;

        public StatusViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageView);
            checkBox = itemView.findViewById(R.id.checkBox);
            checkLayout = itemView.findViewById(R.id.checkLayout);
        }
    }


    /**
     * onItemChecked, which the checkbox listeners call, comes from StatusItemCallback.
     */
    public interface StatusActionListener extends StatusItemCallback {}
    public interface StatusLongActionListener {}

    /**
     * Stores the lists by reference without copying, then rebinds everything so mode and
     * checkmarks update together.
     */
    public  void updateItems(ArrayList<File> files,
                                   ArrayList<File> selectedFiles,
                                   boolean selectionMode) {
        this.selectionMode = selectionMode;
        this.files = files;
        this.selectedFiles = selectedFiles;
        notifyDataSetChanged();
    }
}
