/*
 * The listener is made on each bind with that bind's position and holder. On a tap it takes the
 * file from adapter.files at that position and passes it, with the box's state, to actionListener,
 * which must not be null.
 */
package adapters;

import android.view.View;

/**
 * Reports a checkbox tap with the already-toggled state from isChecked().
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
        adapter.actionListener.onItemChecked(
                adapter.files.get(position),
                holder.checkBox.isChecked()
        );
    }
}
