/*
 * Holds the how-to screen's views as final fields, so code reaches them without lookups. The
 * constructor only stores what the caller gives it, so each field is exactly the view passed in at
 * that position.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/** Views of the how-to screen (layout activity_hwt). */
public final class HowToUseBinding {
    public final ConstraintLayout root, constraintLayout10, cv1, headerLayout, contentLayout, mainLayout;
    public final ImageView btnBack, ivHwt, ivHwt10, ivHwt2, ivHwt3, ivHwt4, ivHwt5, ivHwt6, ivHwt7, ivHwt8, ivHwt9;
    public final NestedScrollView nestedScrollView;
    public final TextView textView, tvLabel1, tvLabel2;

    /**
     * Takes 21 views in a fixed order. Position matters because many neighbours share a type, so a
     * swap would still compile; for example, ivHwt10 comes straight after ivHwt.
     */
    public HowToUseBinding(ConstraintLayout root, ImageView btnBack, ConstraintLayout constraintLayout10,
                           ConstraintLayout cv1, ConstraintLayout cvHeader, ConstraintLayout cvMain,
                           ConstraintLayout mainLayout, ImageView ivHwt, ImageView ivHwt10, ImageView ivHwt2,
                           ImageView ivHwt3, ImageView ivHwt4, ImageView ivHwt5, ImageView ivHwt6,
                           ImageView ivHwt7, ImageView ivHwt8, ImageView ivHwt9,
                           NestedScrollView nestedScrollView, TextView textView, TextView tvLabel1,
                           TextView tvLabel2) {
        this.root = root;
        this.btnBack = btnBack;
        this.constraintLayout10 = constraintLayout10;
        this.cv1 = cv1;
        // The parameter cvHeader is stored as headerLayout, and cvMain, on the next line, as
        // contentLayout.
        this.headerLayout = cvHeader;
        this.contentLayout = cvMain;
        this.mainLayout = mainLayout;
        this.ivHwt = ivHwt;
        this.ivHwt10 = ivHwt10;
        this.ivHwt2 = ivHwt2;
        this.ivHwt3 = ivHwt3;
        this.ivHwt4 = ivHwt4;
        this.ivHwt5 = ivHwt5;
        this.ivHwt6 = ivHwt6;
        this.ivHwt7 = ivHwt7;
        this.ivHwt8 = ivHwt8;
        this.ivHwt9 = ivHwt9;
        this.nestedScrollView = nestedScrollView;
        this.textView = textView;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
    }
}
