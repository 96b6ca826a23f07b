// Stand-in for OmegaRecyclerView's OmegaPagerRecyclerView (library not served): a horizontal pager
// that moves one page at a time, transforms its pages as they scroll and reports page changes.
package com.omega_r.libs.omegarecyclerview.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.pager.PageTransform;

public class OmegaPagerRecyclerView extends RecyclerView {

    /** Hears the current page: its holder and adapter position. */
    public interface b_2<VH extends RecyclerView.ViewHolder> {
        void a(VH holder, int position);
    }

    public final List<b_2<RecyclerView.ViewHolder>> m1 = new ArrayList<>();
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private PageTransform transformer;
    private int currentPosition = NO_POSITION;
    private ViewHolder currentHolder;

    public OmegaPagerRecyclerView(Context context) {
        this(context, null);
    }

    public OmegaPagerRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OmegaPagerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
    }

    public void setItemTransformer(PageTransform transformer) {
        this.transformer = transformer;
        transformPages();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        transformPages();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) notifyPageChanged();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        transformPages();
        // Out of the layout pass, so listeners may change the adapter.
        post(this::notifyPageChanged);
    }

    /** Each page gets its offset from the centre in page widths: 0 centred, -1 one page before. */
    private void transformPages() {
        if (transformer == null) return;
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            if (page.getWidth() == 0) continue;
            float offset = ((page.getLeft() + page.getRight()) / 2f - centre) / page.getWidth();
            transformer.transformPage(page, offset, false, getChildAdapterPosition(page));
        }
    }

    /** Tells the listeners when the settled page is a new position or a new page view. */
    private void notifyPageChanged() {
        if (getScrollState() != SCROLL_STATE_IDLE || hasPendingAdapterUpdates() || getLayoutManager() == null) return;
        View page = snapHelper.findSnapView(getLayoutManager());
        if (page == null) return;
        ViewHolder holder = getChildViewHolder(page);
        int position = holder.getAdapterPosition();
        if (position == NO_POSITION || (position == currentPosition && holder == currentHolder)) return;
        currentPosition = position;
        currentHolder = holder;
        for (b_2<ViewHolder> listener : new ArrayList<>(m1)) listener.a(holder, position);
    }
}
