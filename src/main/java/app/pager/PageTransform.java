/*
 * Besides the offset, implementations receive the scroll axis and the page's index in the pager.
 */
package app.pager;

import android.view.View;

/**
 * A pager's item transform: called for each page as the pager scrolls, with the page's offset from
 * the current page (0 centred, -1 one page before, 1 one page after).
 */
public interface PageTransform {
    void transformPage(View view, float position, boolean vertically, int pageIndex);
}
