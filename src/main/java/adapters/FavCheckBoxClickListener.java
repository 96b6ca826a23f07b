package adapters;

import android.view.View;

import app.fragment.FavItemCallback;

/**
 * Reports a checkbox tap with the already-toggled state from isChecked(). adapter.actionListener
 * must be a FavItemCallback or the cast throws.
 */
public class FavCheckBoxClickListener implements View.OnClickListener {
    private final FavAdapter adapter;
    private final int position;

    private final FavAdapter.FavViewHolder holder;

    public FavCheckBoxClickListener(FavAdapter adapter, int position,
                                       FavAdapter.FavViewHolder holder) {
        this.adapter = adapter; this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ((FavItemCallback) adapter.actionListener).onItemChecked(
                adapter.files.get(position),
                holder.checkBox.isChecked()
        );
    }
}
