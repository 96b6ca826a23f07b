/*
 * Runs on every page change and writes into the activity's fields, so they follow the page on
 * screen. a() dereferences the activity's storage and adapter, so both must be set before the
 * first page change.
 */
package listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.omega_r.libs.omegarecyclerview.viewpager.OmegaPagerRecyclerView;
import com.valvolix.pautostatussaver.other.CommonAss;
import com.valvolix.pautostatussaver.statusActivity.FavStatusPreviewActivity;

/**
 * The favourite preview's page listener: the new page becomes the screen's file, with its date
 * texts and favourite icon, and takes the shared seek bar.
 */
public class PageListener implements OmegaPagerRecyclerView.b_2<RecyclerView.ViewHolder> {
    private final FavStatusPreviewActivity activity;

    public PageListener(FavStatusPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, int position) {
        // Recorded even when the list is empty, so startPosition always follows the pager.
        activity.startPosition = position;
        // On an empty statusFiles, get(position) would throw, so currentFile keeps its previous
        // value and the date texts stay unchanged.
        if (!FavStatusPreviewActivity.statusFiles.isEmpty()) {
            activity.currentFile = FavStatusPreviewActivity.statusFiles.get(position);
            activity.titleText.setText(CommonAss.getIntervalTime(activity.currentFile.lastModified()));
            activity.subtitleText.setText(CommonAss.getIntervalTime2(activity.currentFile.lastModified()));
        }
        // Recomputed from the stored favourite paths on every change, so a favourite toggled on
        // another page is picked up.
        activity.favorited = activity.storage.getFavList().contains(activity.currentFile.getAbsolutePath());
        activity.setFavIcon(activity.favorited);
        // Bound again as the page on screen, so the seek bar and its texts follow it.
        activity.adapter.onBindViewHolder(holder, position);
    }
}
