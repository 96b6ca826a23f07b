// Stand-in for the mobile-ads SDK's native ad view: a frame that holds the ad's asset views.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import z4.c_2;

public class NativeAdView extends FrameLayout {
    private View headline, body, callToAction, icon;
    private c_2 nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headline = view;
    }

    public View getHeadlineView() {
        return headline;
    }

    public void setBodyView(View view) {
        body = view;
    }

    public View getBodyView() {
        return body;
    }

    public void setCallToActionView(View view) {
        callToAction = view;
    }

    public View getCallToActionView() {
        return callToAction;
    }

    public void setIconView(View view) {
        icon = view;
    }

    public View getIconView() {
        return icon;
    }

    /**
     * Only stores the ad; the SDK's NativeAdView registers it and the asset views for impression
     * and click tracking.
     */
    public void setNativeAd(c_2 ad) {
        nativeAd = ad;
    }
}
