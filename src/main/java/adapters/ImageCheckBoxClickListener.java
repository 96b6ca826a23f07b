package adapters;

import android.view.View;

import app.fragment.ImageItemCallback;

/**
 * Reports a checkbox tap with the already-toggled state from isChecked(). imageSelectionListener
 * must be an ImageItemCallback or the cast throws.
 */
public class ImageCheckBoxClickListener implements View.OnClickListener {
    private final StatusImageAdapter adapter;
    private final int position;

    private final StatusImageAdapter.StatusImageHolder holder;

    public ImageCheckBoxClickListener(StatusImageAdapter adapter, int position,
                                      StatusImageAdapter.StatusImageHolder holder) {
        this.adapter = adapter; this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ((ImageItemCallback) adapter.imageSelectionListener).onItemChecked(
                adapter.files.get(position),
                holder.checkBox.isChecked()
        );
    }
}
