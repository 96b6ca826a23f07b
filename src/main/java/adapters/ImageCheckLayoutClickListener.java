package adapters;

import android.view.View;

/**
 * A tap on the overlay asks for the opposite of the box's shown state, and the box is not toggled
 * here. The file comes from the position captured at bind time.
 */
public class ImageCheckLayoutClickListener  implements View.OnClickListener{
    private final StatusImageAdapter adapter;
    private final StatusImageAdapter.StatusImageHolder holder;
    private final int position;

    public ImageCheckLayoutClickListener(StatusImageAdapter adapter,
                                         StatusImageAdapter.StatusImageHolder holder,
                                         int position) {
        this.adapter = adapter;
        this.holder = holder; this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.checkBox.isChecked())
            adapter.imageSelectionListener
                    .onItemChecked(adapter.files.get(position),false);
        else
            adapter.imageSelectionListener
                    .onItemChecked(adapter.files.get(position),true);
    }
}
