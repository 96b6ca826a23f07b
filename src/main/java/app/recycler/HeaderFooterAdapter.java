/*
 * Wraps an adapter and adds header and footer view creation. View types -1 and -2 get a view from
 * the wrapped adapter when it is an ExtraViewProvider, and otherwise one inflated from the stored
 * layout ids; either view is wrapped in a PlainViewHolder. The slot at the wrapped item count gets
 * no id, no binding and no clicks, and it is enabled only when the wrapped list is non-empty. All
 * other calls go to the wrapped adapter.
 */
package app.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.RecyclerSupport;

import java.util.List;

public class HeaderFooterAdapter extends WrapperAdapter {
   /**
    * The layout ids are used only when the provider returns null or the wrapped adapter is not a
    * provider.
    */
   public int headerLayoutId;
   public int footerLayoutId;

   public HeaderFooterAdapter(RecyclerView.Adapter wrappedAdapter, int headerLayoutId, int footerLayoutId) {
      super(wrappedAdapter);
      this.headerLayoutId = headerLayoutId;
      this.footerLayoutId = footerLayoutId;
   }

   @Override
   public int getItemCount() {
      return super.getItemCount();
   }

   @Override
   public long getItemId(int position) {
      // The position equal to the wrapped count is the slot past the last item, so it reports
      // NO_ID instead of asking the wrapped adapter for an id it does not have.
      if (position == super.getItemCount()) return RecyclerView.NO_ID;
      else return wrappedAdapter.getItemId(position);
   }

   @Override
   public int getItemViewType(int position) {
      return wrappedAdapter.getItemViewType(position);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Only positions inside the wrapped range are bound; a holder at or past the count keeps the
      // view it was created with.
      if (position < super.getItemCount()) {
         wrappedAdapter.onBindViewHolder(holder, position);
      }
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
      if (position < super.getItemCount()) {
         wrappedAdapter.onBindViewHolder(holder, position, payloads);
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // -1 is the header view type, -2 the footer view type
      switch (viewType) {
         case -1: {
            View view = null;
            // A view from the provider takes precedence over the layout id.
            if (wrappedAdapter instanceof ExtraViewProvider) {
               view = ((ExtraViewProvider) wrappedAdapter).createHeaderView(parent, inflater);
            }
            if (view == null) {
               // attachToRoot is false because RecyclerView adds the view to the parent itself.
               view = inflater.inflate(headerLayoutId, parent, false);
            }
            return new RecyclerSupport.PlainViewHolder(view);
         }
         case -2: {
            View view = null;
            if (wrappedAdapter instanceof ExtraViewProvider) {
               view = ((ExtraViewProvider) wrappedAdapter).createFooterView(parent, inflater);
            }
            if (view == null) {
               view = inflater.inflate(footerLayoutId, parent, false);
            }
            return new RecyclerSupport.PlainViewHolder(view);
         }
         default:
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
      }
   }

   @Override
   public boolean isItemEnabled(int position) {
      // With 5 wrapped items, position 5 is enabled; with none, position 0 is that slot and is
      // disabled.
      if (position == super.getItemCount()) return position != 0;
      else return super.isItemEnabled(position);
   }

   @Override
   public boolean isItemClickable(int position) {
      if (position == super.getItemCount()) return false;
      else return super.isItemClickable(position);
   }
}
