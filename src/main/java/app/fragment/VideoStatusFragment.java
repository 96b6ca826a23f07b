/*
 * Lists the videos in HomeActivity.videoFiles in a grid, in the same way the image fragment lists
 * images. The static recyclerView, emptyView and videoAdapter let refreshVideos be called from
 * elsewhere once onCreateView has set them. When a video's selection is toggled, the shared
 * HomeActivity.selectedFiles is updated, the adapter is put into selection mode, and
 * HomeActivity's select-all checkbox and count are synced. onDestroy releases the static adapter.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvolix.pautostatussaver.R;
import com.valvolix.pautostatussaver.activity.HomeActivity;
import com.valvolix.pautostatussaver.other.StorageAss;

import adapters.StatusAdapter;

public class VideoStatusFragment extends Fragment {

public static RecyclerView recyclerView;
public static TextView emptyView;
public StorageAss storage;
public static StatusAdapter videoAdapter;

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.video_fragment, container, false);
    storage = new StorageAss(getContext());
    emptyView = v.findViewById(R.id.tvNoStatus);
    recyclerView = v.findViewById(R.id.recyclerView);
    // The grid's column count comes from StorageAss at view creation, as it does for images.
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), storage.getAppGrid());
    recyclerView.setLayoutManager(layoutManager);

    // This runs after emptyView is found, because applyThemeColor sets that view's text color.
    applyThemeColor();
    // Cleared as in the image fragment: the pager rebuilds this view when the page comes back
    // without destroying the fragment, and only a null adapter is attached to the new view.
    videoAdapter = null;
    refreshVideos();

    return v;
}

/**
 * An empty video list shows only emptyView. Otherwise an existing adapter is updated, with
 * selection mode following deleteLayout visibility, or a new one is attached.
 */
public static void refreshVideos() {
    if (HomeActivity.videoFiles.isEmpty()) {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    } else {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        if (videoAdapter != null) {
            if (HomeActivity.deleteLayout.getVisibility() == View.VISIBLE) {
                videoAdapter.updateItems(HomeActivity.videoFiles, HomeActivity.selectedFiles, true);
            } else {
                videoAdapter.updateItems(HomeActivity.videoFiles, HomeActivity.selectedFiles, false);
            }
        } else {
            videoAdapter = new StatusAdapter(recyclerView.getContext(), HomeActivity.videoFiles, HomeActivity.selectedFiles);
            recyclerView.setAdapter(videoAdapter);
        }
        // The listener is replaced on each refresh and reads the static videoAdapter when it
        // fires, not when it was created.
        videoAdapter.actionListener = (file, isSelected) -> {
            if (isSelected) {
                HomeActivity.selectedFiles.add(file);
            } else {
                HomeActivity.selectedFiles.remove(file);
            }
            // Selection mode stays on after every toggle, whatever deleteLayout shows.
            videoAdapter.updateItems(HomeActivity.videoFiles, HomeActivity.selectedFiles, true);
            // For example, with 4 videos and a fourth selection added, selectedFiles holds 4
            // entries and the box is checked. Entries selected on the image tab count toward this
            // size too.
            boolean allAreSelected = HomeActivity.selectedFiles.size() == HomeActivity.videoFiles.size();
            CheckBox ch = HomeActivity.selectAllCheckBox;
            if (ch != null) {
                ch.setChecked(allAreSelected);
            }
            HomeActivity.updateSelectedCount();
        };
        videoAdapter.longActionListener = new StatusAdapter.StatusLongActionListener() {

        };

    }
}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
}

@Override
public void onDestroy() {
    super.onDestroy();
    // Drops the static reference so the adapter and its context are not held past the fragment's
    // lifetime.
    videoAdapter = null;
}

@Override
public void onResume() {
    super.onResume();
    applyThemeColor();
}

/**
 * The theme is read fresh from a new StorageAss on each call. True gives dark_green and false
 * gives theme_color.
 */
public final void applyThemeColor() {
    if (new StorageAss(getContext()).getTheme()) {
        emptyView.setTextColor(getResources().getColor(R.color.dark_green));
    } else {
        emptyView.setTextColor(getResources().getColor(R.color.theme_color));
    }
}
}
