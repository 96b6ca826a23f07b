package adapters;

import android.view.View;

/**
 * A tap on the overlay, rather than on the box, asks for the opposite of the box's shown state.
 * The box itself is not toggled here.
 */
public class StatusCheckLayoutClickListener implements View.OnClickListener {
    private final StatusAdapter adapter;
    private final StatusAdapter.StatusViewHolder holder;
    private final int position;

    public StatusCheckLayoutClickListener(StatusAdapter adapter,
                                          StatusAdapter.StatusViewHolder holder,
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
