/*
 * The pager calls a with the settled page's holder and position. It stores the position, and the
 * file at that index of HomeActivity.videoFiles, on the StatusVideoPreviewActivity, then refreshes
 * the texts and the icon from that file.
 */
package listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.omega_r.libs.omegarecyclerview.viewpager.OmegaPagerRecyclerView;
import com.valvolix.pautostatussaver.activity.HomeActivity;
import com.valvolix.pautostatussaver.other.CommonAss;
import com.valvolix.pautostatussaver.statusActivity.StatusVideoPreviewActivity;

/**
 * The video preview's page listener: the new page becomes the screen's file, with its date texts
 * and favourite icon, and is bound again so it plays with the seek bar following it.
 */
public class VideoPageListener implements OmegaPagerRecyclerView.b_2<RecyclerView.ViewHolder> {
    private final StatusVideoPreviewActivity activity;

    public VideoPageListener(StatusVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, int position) {
        activity.position = position;
        // With an empty list, currentFile keeps its earlier value, and the favourite check below
        // then reads that value.
        if (!HomeActivity.videoFiles.isEmpty()) {
            activity.currentFile = HomeActivity.videoFiles.get(position);
            activity.titleText.setText(CommonAss.getIntervalTime(activity.currentFile.lastModified()));
            activity.subtitleText.setText(CommonAss.getIntervalTime2(activity.currentFile.lastModified()));
        }
        // updateFavIcon gets true when the file's absolute path is in the storage's favourites
        // list.
        activity.updateFavIcon(activity.storage.getFavList().contains(activity.currentFile.getAbsolutePath()));
        activity.adapter.notifyItemChanged(position);
    }
}
