/*
 * An item decoration holding an OffsetHelper; its getItemOffsets leaves outRect as given, so it
 * adds no spacing.
 */
package app.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
   public OffsetHelper delegate;

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
   }
}
