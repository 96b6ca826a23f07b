package adapters;

import android.view.View;

import app.fragment.FavItemCallback;

/**
 * A tap on the overlay asks for the opposite of the box's shown state, and the box is not toggled
 * here. adapter.actionListener must be a FavItemCallback.
 */
public class FavCheckLayoutClickListener  implements View.OnClickListener {
    private final FavAdapter adapter;
    private final FavAdapter.FavViewHolder holder;
    private final int position;

    public FavCheckLayoutClickListener(FavAdapter adapter,
                                       FavAdapter.FavViewHolder holder,
                                       int position) {
        this.adapter = adapter;
        this.holder = holder; this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.checkBox.isChecked())
            ((FavItemCallback) adapter.actionListener)
                    .onItemChecked(adapter.files.get(position),false);
        else
            ((FavItemCallback) adapter.actionListener)
                    .onItemChecked(adapter.files.get(position),true);
    }
}
