/*
 * Shows the images in HomeActivity.imageFiles in a grid, or only the empty-text view when that
 * list is empty. The recycler view, the empty view and the adapter are static, so refreshImages
 * and reloadImages can run without a fragment instance. Those statics are set only in
 * onCreateView, so it must run first. When the adapter reports a selection change, the change is
 * written into HomeActivity.selectedFiles, and then the adapter, the select-all checkbox and
 * HomeActivity's count are brought back in line.
 */
package app.fragment;

import android.os.Bundle;
import android.util.Log;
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

import adapters.StatusImageAdapter;

public class ImageStatusFragment extends Fragment {

    public static RecyclerView recyclerView;
    public static TextView emptyView;
    public StorageAss storage;
    public static StatusImageAdapter imageAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.imgage_fragment, container, false);
        emptyView = v.findViewById(R.id.tvNoStatus);
        recyclerView = v.findViewById(R.id.recyclerView);
        storage = new StorageAss(getContext());
        // The column count is read once here from storage.getAppGrid, so a new grid value takes
        // effect only when the view is rebuilt.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), storage.getAppGrid());
        recyclerView.setLayoutManager(layoutManager);

        // refreshImages calls setAdapter only when imageAdapter is null. An adapter left over from
        // an earlier view would otherwise be updated but never attached to this newly inflated
        // recyclerView.
        imageAdapter = null; // Force a fresh adapter
        Log.d("@image", "-setImageData-");
        refreshImages();

        applyThemeColor();
        return v;
    }

    /**
     * Both emptyView and recyclerView must be non-null here, so this may only be called after
     * onCreateView. A non-empty list also reads HomeActivity.deleteLayout.
     */
    public static void refreshImages() {
        if (HomeActivity.imageFiles.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            Log.d("@image", "--");

        } else {
            Log.d("@image", "-fffff-");

            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // An existing adapter receives the current lists. Selection mode is passed as true
            // only while HomeActivity.deleteLayout is visible.
            if (imageAdapter != null) {
                Log.d("@image", "-adapterImageStatusSave-");
                if (HomeActivity.deleteLayout.getVisibility() == View.VISIBLE) {
                    Log.d("@image", "-adapterImageStatusSave33333-");
                    imageAdapter.updateFiles(HomeActivity.imageFiles, HomeActivity.selectedFiles, true);
                } else {
                    Log.d("@image", "-adapterImageStatusSave33333-" + HomeActivity.imageFiles.size());
                    imageAdapter.updateFiles(HomeActivity.imageFiles, HomeActivity.selectedFiles, false);
                }

            } else {
                Log.d("@image", "-adapterImageStatusSave22-");
                imageAdapter = new StatusImageAdapter(recyclerView.getContext(), HomeActivity.imageFiles, HomeActivity.selectedFiles);
                recyclerView.setAdapter(imageAdapter);
            }
            // The listener is assigned again on every refresh, so only the latest lambda is
            // attached. It reads the static imageAdapter at the moment it runs.
            imageAdapter.imageSelectionListener = (file, isSelected) -> {
                if (isSelected) {
                    HomeActivity.selectedFiles.add(file);
                } else {
                    HomeActivity.selectedFiles.remove(file);
                }
                // True is passed unconditionally, so any toggle, even one that clears the last
                // selection, leaves the adapter in selection mode.
                imageAdapter.updateFiles(HomeActivity.imageFiles, HomeActivity.selectedFiles, true);
                // The sizes are compared over the whole shared selectedFiles collection, which the
                // video fragment also fills. For example, with 5 images and 5 images selected, the
                // checkbox becomes checked.
                boolean allAreSelected = HomeActivity.selectedFiles.size() == HomeActivity.imageFiles.size();
                CheckBox ch = HomeActivity.selectAllCheckBox;
                if (ch != null) {
                    ch.setChecked(allAreSelected);
                }
                HomeActivity.updateSelectedCount();
            };
            imageAdapter.imageActionListener = new StatusImageAdapter.ImageActionListener() {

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
        // Clearing the static field here stops it from holding the adapter, and the context the
        // adapter was built with, after the fragment is gone.
        imageAdapter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("@image", "-onDetach-");
    }

    @Override
    public void onResume() {
        super.onResume();
        applyThemeColor();
        Log.d("@image", "-onResume-");
    }

    /**
     * Only logs and then delegates, so the same preconditions as refreshImages apply.
     */
    public static void reloadImages() {
        Log.d("@image", "-22-");
        refreshImages();
    }

    /**
     * The theme is read again on each call, so a change shows after onResume runs. emptyView must already
     * be set.
     */
    public final void applyThemeColor() {
        if (new StorageAss(getContext()).getTheme()) {
            // A true theme flag picks dark_green; otherwise theme_color is used.
            emptyView.setTextColor(getResources().getColor(R.color.dark_green));
        } else {
            emptyView.setTextColor(getResources().getColor(R.color.theme_color));
        }
    }
}
