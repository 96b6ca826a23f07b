package adapters;

import android.view.View;

/**
 * Reports a checkbox tap. The box has already toggled, so isChecked() is the new state.
 */
public class StatusCheckBoxClickListener implements View.OnClickListener {
    private final StatusAdapter adapter;
    private final int position;

    private final StatusAdapter.StatusViewHolder holder;

    public StatusCheckBoxClickListener(StatusAdapter adapter, int position,
                                       StatusAdapter.StatusViewHolder holder) {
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
