/*
 * The listener is made per bind with the row's position and holder. On a tap it looks up
 * adapter.files at that position and passes that file, with the box's state, to
 * imageSelectionListener, which must be set before the first tap.
 */
package adapters;

import android.view.View;

/**
 * Reports a checkbox tap with the already-toggled state from isChecked().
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
        adapter.imageSelectionListener.onItemChecked(
                adapter.files.get(position),
                holder.checkBox.isChecked()
        );
    }
}
