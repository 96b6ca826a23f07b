/*
 * Lays out real RecyclerViews at a fixed 300 by 300 through list and layout. It then reads each
 * child's decoration insets with offsets, and each divider draw through Recorder, and compares
 * both with expected strings. Items is the adapter behind every case: fixed-size text rows, where
 * "H" and "F" entries become header and footer types and an ExtraViewProvider supplies the header
 * view. The grid and divider cases check insets and draw bounds. The HeaderFooterAdapter cases
 * check the built views, the forwarded insert and remove notices, and the enabled, clickable and
 * id rules.
 */
package com.valvolix.pautostatussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.itemdecor.DividerItemDecoration;
import app.itemdecor.GridSpacingItemDecoration;
import app.recycler.ExtraViewProvider;
import app.recycler.HeaderFooterAdapter;
import app.widget.RecyclerSupport;
import sections.SectionedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The item decorations and the header/footer adapter, on real RecyclerViews measured and laid out. */
@RunWith(RobolectricTestRunner.class)
public class DecorationsTest {

    /** Items of a fixed size; view type -1 / -2 for "H" / "F" entries; header from the provider, footer from the layout. */
    static class Items extends RecyclerSupport.ItemAdapter<RecyclerView.ViewHolder> implements ExtraViewProvider {
        final List<String> items;
        final int w, h;

        Items(int w, int h, String... items) {
            this.w = w;
            this.h = h;
            this.items = new ArrayList<>(Arrays.asList(items));
        }

        @Override public int getItemCount() { return items.size(); }

        @Override public int getItemViewType(int p) {
            // HeaderFooterAdapter takes -1 as its header slot and -2 as its footer slot; every
            // other string is an ordinary type 0 row.
            return items.get(p).equals("H") ? -1 : items.get(p).equals("F") ? -2 : 0;
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            TextView view = new TextView(parent.getContext());
            // Every row is w by h, the size the expected offsets and bounds are worked out from.
            view.setLayoutParams(new RecyclerView.LayoutParams(w, h));
            return new RecyclerSupport.PlainViewHolder(view);
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
            if (getItemViewType(p) == 0) ((TextView) holder.itemView).setText(items.get(p));
        }

        /**
         * Position 1 reports disabled, which HeaderFooterAdapter passes through inside the wrapped
         * range.
         */
        @Override public boolean isItemEnabled(int p) { return p != 1; }

        @Override public View createHeaderView(ViewGroup parent, LayoutInflater inflater) {
            TextView header = new TextView(parent.getContext());
            header.setText("header");
            return header;
        }

        /**
         * Null makes HeaderFooterAdapter inflate its footer layout id instead.
         */
        @Override public View createFooterView(ViewGroup parent, LayoutInflater inflater) { return null; }
    }

    /** Records where and how opaque it is drawn; 4 wide, 3 high. */
    static class Recorder extends Drawable {
        final List<String> drawn = new ArrayList<>();
        int alpha = 255;

        /**
         * Each entry is the bounds followed by the alpha with no separator, as in
         * [0,53][300,56]127.
         */
        @Override public void draw(Canvas canvas) { drawn.add(getBounds().toShortString() + alpha); }
        @Override public void setAlpha(int alpha) { this.alpha = alpha; }
        @Override public void setColorFilter(ColorFilter filter) { }
        @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
        @Override public int getIntrinsicWidth() { return 4; }
        @Override public int getIntrinsicHeight() { return 3; }
    }

    static RecyclerView list(RecyclerView.LayoutManager lm, RecyclerView.Adapter adapter, RecyclerView.ItemDecoration d) {
        RecyclerView rv = new RecyclerView(Host.app());
        rv.setLayoutManager(lm);
        // No item animator, so inserts and removals show in the children after the next layout
        // instead of animating.
        rv.setItemAnimator(null);
        rv.setAdapter(adapter);
        if (d != null) rv.addItemDecoration(d);
        layout(rv);
        return rv;
    }

    static void layout(RecyclerView rv) {
        // Exact specs fix the size, so every offset and bound is the same on each run.
        rv.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 300, 300);
    }

    /** "position:top,bottom,left,right" of each laid-out child's decoration. */
    static String offsets(RecyclerView rv) {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            out.append(rv.getChildAdapterPosition(c)).append(':').append(lm.getTopDecorationHeight(c)).append(',')
                    .append(lm.getBottomDecorationHeight(c)).append(',').append(lm.getLeftDecorationWidth(c))
                    .append(',').append(lm.getRightDecorationWidth(c)).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void gridSpacingSpacesRowsAndColumnsOfVerticalAndHorizontalLists() {
        // vertical grid of 3 columns, no edge flags: spacing only between rows and between columns
        RecyclerView rv = list(new GridLayoutManager(Host.app(), 3), new Items(50, 50, "a", "b", "c", "d", "e", "f", "g"),
                new GridSpacingItemDecoration(0, 10));
        // Three columns make 0 to 2 the first row, so only 3 onward get top 10, and column 0 gets
        // no left; for example, 4 in row 1 column 1 gives 10,0,10,0.
        assertEquals("0:0,0,0,0 1:0,0,10,0 2:0,0,10,0 3:10,0,0,0 4:10,0,10,0 5:10,0,10,0 6:10,0,0,0", offsets(rv));
        // start and end flags: every item gets start edges, the last row the bottom and the last column the right edge
        rv = list(new GridLayoutManager(Host.app(), 3), new Items(50, 50, "a", "b", "c", "d", "e", "f", "g"),
                new GridSpacingItemDecoration(1 | 4, 10));
        // For example, 2 ends row 0 in the last column and gives 10,0,10,10, and 6 stands alone in
        // the last row and gives 10,10,10,0.
        assertEquals("0:10,0,10,0 1:10,0,10,0 2:10,0,10,10 3:10,0,10,0 4:10,0,10,0 5:10,0,10,10 6:10,10,10,0",
                offsets(rv));
        // horizontal grid of 2 rows: the list axis runs left to right, the cross axis top to bottom
        rv = list(new GridLayoutManager(Host.app(), 2, RecyclerView.HORIZONTAL, false),
                new Items(50, 50, "a", "b", "c", "d", "e"), new GridSpacingItemDecoration(0, 10));
        // Spans fill each column top to bottom: 0 and 1 share the first column, so 1 gets top 10,
        // and 2 to 4 lie in later columns with left 10.
        assertEquals("0:0,0,0,0 1:10,0,0,0 2:0,0,10,0 3:10,0,10,0 4:0,0,10,0", offsets(rv));
        // a plain vertical list is one span: the end flag spaces the last item only
        rv = list(new LinearLayoutManager(Host.app()), new Items(100, 50, "a", "b", "c"), new GridSpacingItemDecoration(4, 10));
        // Every item after the first gets top 10; item 2, being last, also gets bottom 10.
        assertEquals("0:0,0,0,0 1:10,0,0,0 2:10,10,0,0", offsets(rv));
    }

    @Test
    public void dividersOffsetAndDrawBeforeBetweenAndAfterItemsOfAVerticalList() {
        Recorder divider = new Recorder();
        // size -1: the drawable's own height along a vertical list
        DividerItemDecoration decoration = new DividerItemDecoration(divider, -1, 1 | 2 | 4, 0, 1f);
        RecyclerView rv = list(new LinearLayoutManager(Host.app()), new Items(100, 50, "a", "b", "c"), decoration);
        // Flag 1 gives item 0 its top 3, flag 2 gives every later item its top 3, and flag 4 gives
        // the last item a bottom 3; 3 is the drawable's height.
        assertEquals("0:3,0,0,0 1:3,0,0,0 2:3,3,0,0", offsets(rv));

        rv.getChildAt(1).setAlpha(0.5f); // the divider before an item fades with it
        rv.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        // Rows are 50 high with 3 of divider above each: item 0 spans 3 to 53, item 1 spans 56 to
        // 106, item 2 spans 109 to 159, and the last divider sits below item 2. 127 is 255 times
        // 0.5, truncated.
        assertEquals(Arrays.asList("[0,0][300,3]255", "[0,53][300,56]127", "[0,106][300,109]255",
                "[0,159][300,162]255"), divider.drawn);
    }

    /** A horizontal list whose sections forbid a divider before position 2. */
    static class Sections extends Items implements SectionedList._SectionedRecyclerViewAdapter {
        Sections(String... items) { super(50, 100, items); }
        @Override public boolean canDecorateBefore(int p) { return p != 2; }
        @Override public boolean canDecorateAfter(int p) { return true; }
    }

    @Test
    public void dividersOfAHorizontalListGoBetweenItemsOnlyAndHonourSections() {
        Recorder divider = new Recorder();
        // size -1: the drawable's own width across a horizontal list; offset 2 moves it away from the item
        DividerItemDecoration decoration = new DividerItemDecoration(divider, -1, 2, 2, 0.5f);
        RecyclerView rv = list(new LinearLayoutManager(Host.app(), RecyclerView.HORIZONTAL, false),
                new Items(50, 100, "a", "b", "c"), decoration);
        // Only items 1 and 2 get a left inset, 4 being the drawable's width; item 0 has no divider
        // before it.
        assertEquals("0:0,0,0,0 1:0,0,4,0 2:0,0,4,0", offsets(rv));
        rv.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        // Item 1's gap is 50 to 54, and the offset of 2 shifts the 4-wide divider to 48 to 52,
        // away from item 1; item 2's gap of 104 to 108 gives 102 to 106. Alpha 0.5 draws both at
        // 127.
        assertEquals(Arrays.asList("[48,0][52,300]127", "[102,0][106,300]127"), divider.drawn);

        divider.drawn.clear();
        // Same layout manager and decoration, new adapter; the decoration asks it
        // canDecorateBefore, and position 2 refusing drops the second divider.
        rv.setAdapter(new Sections("a", "b", "c"));
        layout(rv);
        rv.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        assertEquals(Arrays.asList("[48,0][52,300]127"), divider.drawn);
    }

    @Test
    public void headerFooterAdapterBuildsItsViewsAndForwardsDataChanges() {
        Items items = new Items(100, 50, "H", "a", "F");
        RecyclerView rv = list(new LinearLayoutManager(Host.app()),
                new HeaderFooterAdapter(items, 0, R.layout.loading_dialog), null);
        assertEquals(3, rv.getChildCount());
        assertEquals("header", ((TextView) rv.getChildAt(0)).getText().toString()); // the provider's view
        assertEquals("a", ((TextView) rv.getChildAt(1)).getText().toString());
        LinearLayout footer = (LinearLayout) rv.getChildAt(2); // the provider gave none: the layout id
        assertTrue(footer.getChildAt(0) instanceof ProgressBar);

        // Edits go to the wrapped adapter and its notices, and the wrapper's children follow: b
        // lands as child 2 of H, a, b, F, and after a is removed it is child 1 of H, b, F.
        items.items.add(2, "b");
        items.notifyItemInserted(2);
        layout(rv);
        assertEquals(4, rv.getChildCount());
        assertEquals("b", ((TextView) rv.getChildAt(2)).getText().toString());
        items.items.remove(1);
        items.notifyItemRemoved(1);
        layout(rv);
        assertEquals(3, rv.getChildCount());
        assertEquals("b", ((TextView) rv.getChildAt(1)).getText().toString());
    }

    @Test
    public void headerFooterAdapterRulesForTheSlotAfterTheLastItem() {
        Items items = new Items(100, 50, "a", "b");
        HeaderFooterAdapter adapter = new HeaderFooterAdapter(items, 0, 0);
        assertFalse(new HeaderFooterAdapter(new Items(100, 50), 0, 0).isItemEnabled(0)); // no items: position 0 is disabled

        assertFalse(adapter.isItemEnabled(1)); // the wrapped adapter decides inside its range
        assertTrue(adapter.isItemEnabled(0));
        assertTrue(adapter.isItemEnabled(2)); // the slot after the last item
        // The slot after the last item is enabled, yet it is not clickable and has no stable id.
        assertFalse(adapter.isItemClickable(2));
        assertEquals(RecyclerView.NO_ID, adapter.getItemId(2));
    }
}
