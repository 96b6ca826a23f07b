/*
 * Shows a list of files as grid cells, each with a Glide thumbnail, a play badge on video files
 * and a checkbox overlay that appears only in selection mode. Each bind creates new listener
 * objects that hold this adapter, the bound position and, for the checkbox ones, the holder.
 * Thumbnail taps and checkbox taps reach actionListener, so it must be set before the first tap. A
 * long press puts the favourites fragment's adapter into selection mode through updateItems, which
 * replaces the lists and rebinds every visible row.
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
import com.valvolix.pautostatussaver.other.CommonAss;

import java.io.File;
import java.util.ArrayList;

import app.fragment.FavItemCallback;

public class FavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows are looked up in files by position. selectedFiles is only checked with contains(),
     * which relies on File.equals and so compares paths.
     */
    public ArrayList<File> files, selectedFiles;
    public Context context;
    /**
     * Starts false. updateItems sets it and redraws, which shows or hides the overlay on every
     * row.
     */
    public boolean  selectionMode = false;
    /**
     * Hears the items' checkbox taps; item taps also hand it to OpenPreviewCallback.
     */
    public FavActionListener actionListener;

    public FavLongActionListener longActionListener;

   /**
    * Overwritten on every bind, so afterwards it holds the type of whichever row was bound last,
    * not of any one row.
    */
   public String type;
    public FavAdapter(Context context,
                      ArrayList<File> files, ArrayList<File> selectedFiles) {
        this.context = context;
        this.files = files;
        this.selectedFiles = selectedFiles;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder
            (@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.recyclerview_fav_item
                        , parent, false);
        return new FavViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder abstractHolder, @SuppressLint("RecyclerView") int position
    ) {
        final FavViewHolder holder = (FavViewHolder) abstractHolder;

        type = CommonAss.getType(files.get(position));

        CommonAss.getIntervalTime(files.get(position).lastModified());


        // Only the exact string "video" shows the badge. Any other type hides it, so a holder
        // reused from a video row does not keep its badge.
        if(type.equals("video")){
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.playIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ass_video));
        }else holder.playIcon.setVisibility(View.GONE);

        Glide
                .with(context)
                .load(files.get(position))
                .into(holder.thumbnail);


       // The listener keeps this bind's position and reads files at that index only when tapped.
       holder.thumbnail.setOnClickListener(new StatusItemAdClickListener(FavAdapter.this, position));



        // Both branches set the checked state, so a reused holder never keeps the previous row's
        // checkmark.
        if (selectionMode) {

            holder.checkLayout.setVisibility(View.VISIBLE);
            if (selectedFiles.contains(files.get(position)))
                holder.checkBox.setChecked(true);
            else
                holder.checkBox.setChecked(false);

        } else
            holder.checkLayout.setVisibility(View.GONE);

        // if any items are selected ,the checkbox for selected items are clicked also selected.
        holder.checkBox.setOnClickListener(
                new FavCheckBoxClickListener(this, position, holder));

        holder.checkLayout.setOnClickListener(
                new FavCheckLayoutClickListener(this, holder, position));

        //long click on item for particular item
        holder.thumbnail.setOnLongClickListener(new FavLongClickListener(this));




        holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }


    @Override
    public int getItemCount() {
        // Follows whatever list updateItems last stored, so files must never be null.
        return files.size();
    }

    /**
     * Looks up the four child views once per inflated cell, so binds do not search the layout
     * again.
     */
    public class FavViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail,playIcon;
        public CheckBox checkBox;
        public ConstraintLayout checkLayout;

        public FavViewHolder(@NonNull View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.imageView);
            playIcon = itemView.findViewById(R.id.imageViewPlay);
            checkBox = itemView.findViewById(R.id.checkBox);
            checkLayout = itemView.findViewById(R.id.checkLayout);
        }
    }

    /**
     * The lists are stored by reference, not copied, so later changes to them appear on the next
     * bind. notifyDataSetChanged rebinds every visible row so the new mode and selection show at
     * once.
     */
    public  void updateItems(ArrayList<File> files,
                                   ArrayList<File> selectedFiles, boolean selectionMode) {
        this.selectionMode = selectionMode;
        this.files = files;
        this.selectedFiles = selectedFiles;
        notifyDataSetChanged();
    }


    public interface FavLongActionListener {}
    public interface FavActionListener extends FavItemCallback {}
}
