/*
 * Shows the saved favourite status files in a grid through static fields, so HomeActivity and
 * other classes can reach them without an instance. onCreateView stores the views and clears the
 * adapter. onResume recolours the empty text and calls loadFavourites, which rebuilds favFiles and
 * either updates the FavAdapter or attaches a new one. Selection lives in
 * HomeActivity.selectedFavFiles, and the item listener keeps it, the select-all box and the count
 * in step.
 */
package app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapters.FavAdapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvolix.pautostatussaver.R;
import com.valvolix.pautostatussaver.activity.HomeActivity;
import com.valvolix.pautostatussaver.other.StorageAss;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class FavStatusFragment extends Fragment {

    public static Activity hostActivity;
    public static StorageAss storage;
    public static FavAdapter adapter;
    public static ArrayList<File> favFiles = new ArrayList<>();
    public static RecyclerView recyclerView;
    public static TextView emptyText;

    /**
     * Needs storage, emptyText and recyclerView from onCreateView. Stored paths whose file no
     * longer exists are skipped, and the list is reversed so the last stored path shows first.
     */
    public static void loadFavourites() {
        favFiles.clear();
        for (String path : storage.getFavList()) {
            File file = new File(path);
            if (file.exists()) {
                favFiles.add(file);
            }
        }

        // With nothing to show, the method returns before the adapter code, so no listeners are
        // set on that pass.
        if (favFiles.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }

        Collections.reverse(favFiles);
        emptyText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        if (adapter != null) {
            // Whether selection mode is on is read from the visibility of
            // HomeActivity.unFavLayout.
            Log.d("", "");            if (HomeActivity.unFavLayout.getVisibility() == View.VISIBLE) {
                // selection mode
                adapter.updateItems(favFiles, HomeActivity.selectedFavFiles, true);
            } else {
                adapter.updateItems(favFiles, HomeActivity.selectedFavFiles, false);
                // normal mode
            }
        }  else {
            Log.d("", "--else-");
            adapter = new FavAdapter(hostActivity, favFiles, HomeActivity.selectedFavFiles);
            recyclerView.setAdapter(adapter);
        }
        // The listener is replaced on every load that has files.
        adapter.actionListener = new FavAdapter.FavActionListener() {

            @Override
            public void onItemChecked(File file, boolean isChecked) {
                if (isChecked) {
                    HomeActivity.selectedFavFiles.add(file);
                } else {
                    HomeActivity.selectedFavFiles.remove(file);
                }
                FavStatusFragment.adapter.updateItems(favFiles, HomeActivity.selectedFavFiles, true);

                // Compares only the sizes. For example, 3 selected out of 3 files ticks the
                // select-all box.
                boolean allSelected = HomeActivity.selectedFavFiles.size() == favFiles.size();

                if (HomeActivity.selectAllFavCheckBox != null) {
                    HomeActivity.selectAllFavCheckBox.setChecked(allSelected);
                }
                HomeActivity.updateFavouriteCount();
            }
        };
        adapter.longActionListener = new FavAdapter.FavLongActionListener() {
        };
    }

    public static void updateEmptyTextColor() {
        if (storage.getTheme()) {
            emptyText.setTextColor(hostActivity.getResources().getColor(R.color.dark_green));
        } else {
            emptyText.setTextColor(hostActivity.getResources().getColor(R.color.theme_color));
        }
    }

    /**
     * Does nothing until loadFavourites has attached an adapter.
     */
    public static void refreshAdapter(boolean selectionMode) {
        if (adapter != null) {
            adapter.updateItems(favFiles, HomeActivity.selectedFavFiles, selectionMode);
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        hostActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fav_fragment, container, false);
        storage = new StorageAss(getContext());

        recyclerView = rootView.findViewById(R.id.rvFav);
        // A rebuilt view needs a new adapter: loadFavourites attaches one only when this is null.
        adapter = null;
        emptyText = rootView.findViewById(R.id.tvNoStatus);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), storage.getAppGrid()));
        updateEmptyTextColor();
        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateEmptyTextColor();
        loadFavourites();
    }
}
