package adapters;

import android.view.View;

/**
 * A tap on the overlay asks for the opposite of the box's shown state, and the box is not toggled
 * here.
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
            adapter.actionListener
                    .onItemChecked(adapter.files.get(position),false);
        else
            adapter.actionListener
                    .onItemChecked(adapter.files.get(position),true);
    }
}
