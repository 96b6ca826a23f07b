/*
 * On a long press, switches the favourites fragment's shared adapter into selection mode with the
 * fragment's file list and the activity's selected list, then asks HomeActivity to show favourite
 * mode.
 */
package adapters;

import android.view.View;

import com.valvolix.pautostatussaver.activity.HomeActivity;

import app.fragment.FavStatusFragment;

public class FavLongClickListener   implements View.OnLongClickListener {
    private final FavAdapter adapter;

    public FavLongClickListener(FavAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        FavAdapter favAdapter = FavStatusFragment.adapter;
        if (favAdapter != null)
            favAdapter.updateItems(
                    FavStatusFragment.favFiles, HomeActivity.selectedFavFiles, true
            );

        HomeActivity.showFavouriteMode();

        // Returning false leaves the long press unconsumed, so releasing the finger can still fire
        // the thumbnail's click listener.
        return false;
    }
}
