/*
 * Forwards adapter calls to a wrapped RecyclerView.Adapter. The constructor copies the wrapped
 * adapter's stable-ids setting, then registers a ForwardingDataObserver on it; that observer
 * re-issues each change it hears through the wrapper's own notify methods. Observers registered on
 * the wrapper are attached directly to the wrapped adapter. isItemEnabled and isItemClickable ask
 * the wrapped adapter only when it is an ItemAdapter.
 */
package app.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.RecyclerSupport;

import java.util.List;

public class WrapperAdapter<T extends RecyclerView.ViewHolder> extends RecyclerSupport.ItemAdapter<RecyclerView.ViewHolder> {
   /**
    * This field is set in the constructor. It is public, but the ForwardingDataObserver stays
    * registered on the adapter that was passed to the constructor.
    */
   public RecyclerView.Adapter wrappedAdapter;

   public WrapperAdapter(RecyclerView.Adapter wrappedAdapter) {
      // This must run before any observer is attached, because
      // RecyclerView.Adapter.setHasStableIds throws once observers exist. A null wrappedAdapter
      // fails here with a NullPointerException.
      setHasStableIds(wrappedAdapter.hasStableIds());
      this.wrappedAdapter = wrappedAdapter;
      // The observer is an inner class, so its notify calls reach this wrapper rather than the
      // wrapped adapter.
      this.wrappedAdapter.registerAdapterDataObserver(new ForwardingDataObserver());
   }

   @Override
   public int getItemCount() {
      return wrappedAdapter.getItemCount();
   }

   @Override
   public long getItemId(int position) {
      return wrappedAdapter.getItemId(position);
   }

   @Override
   public int getItemViewType(int position) {
      return wrappedAdapter.getItemViewType(position);
   }

   @Override
   public void onAttachedToRecyclerView(RecyclerView recyclerView) {
      wrappedAdapter.onAttachedToRecyclerView(recyclerView);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      wrappedAdapter.onBindViewHolder(holder, position);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
      wrappedAdapter.onBindViewHolder(holder, position, payloads);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return wrappedAdapter.onCreateViewHolder(parent, viewType);
   }

   @Override
   public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
      wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
   }

   @Override
   public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
      return wrappedAdapter.onFailedToRecycleView(holder);
   }

   @Override
   public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
      wrappedAdapter.onViewAttachedToWindow(holder);
   }

   @Override
   public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
      wrappedAdapter.onViewDetachedFromWindow(holder);
   }

   @Override
   public void onViewRecycled(RecyclerView.ViewHolder holder) {
      wrappedAdapter.onViewRecycled(holder);
   }

   @Override
   public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
      wrappedAdapter.registerAdapterDataObserver(observer);
   }

   @Override
   public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
      wrappedAdapter.unregisterAdapterDataObserver(observer);
   }

   @Override
   public boolean isItemEnabled(int position) {
      // Adapters that are not ItemAdapters carry no such flag, so every position counts as
      // enabled.
      if (wrappedAdapter instanceof RecyclerSupport.ItemAdapter) {
         return ((RecyclerSupport.ItemAdapter) wrappedAdapter).isItemEnabled(position);
      } else return true;
   }

   @Override
   public boolean isItemClickable(int position) {
      if (wrappedAdapter instanceof RecyclerSupport.ItemAdapter) {
         return ((RecyclerSupport.ItemAdapter) wrappedAdapter).isItemClickable(position);
      } else return true;
   }

   public class ForwardingDataObserver extends RecyclerView.AdapterDataObserver {

      @Override
      public void onChanged() {
         notifyDataSetChanged();
      }

      @Override
      public void onItemRangeInserted(int positionStart, int itemCount) {
         notifyItemRangeInserted(positionStart, itemCount);
      }

      @Override
      public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
         // The payload is passed through unchanged, so partial changes keep their payload.
         notifyItemRangeChanged(positionStart, itemCount, payload);
      }

      @Override
      public void onItemRangeRemoved(int positionStart, int itemCount) {
         notifyItemRangeRemoved(positionStart, itemCount);
      }
   }
}
