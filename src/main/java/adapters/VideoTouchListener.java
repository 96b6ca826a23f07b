/*
 * Touch listener on the image pages of the mixed pager. A finger going down toggles the controls,
 * and a two-finger move puts the controls in the playing state. Other moves and lifts are only
 * logged. Every path returns false, so the zoomable image still gets each event.
 */
package adapters;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import preview.MediaControlListener;

public class VideoTouchListener implements View.OnTouchListener {
    private final VideoPagerAdapter adapter;

    public VideoTouchListener(VideoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.d("@aaa","--");
        // ACTION_MASK removes the pointer index bits, so multi-touch events compare against the
        // base action codes. ACTION_POINTER_DOWN and ACTION_POINTER_UP match no case and fall
        // through.
        switch (event.getAction()&MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:

                // Single touch
                Log.d("@count >>","ACTION_dd");
                ((MediaControlListener) adapter.listener).toggleControls(v);
                break;

            case MotionEvent.ACTION_MOVE:
                // Only a two-finger move is handled
                int pointerCount = event.getPointerCount();

                // For example, a two-finger pinch reports 2 and calls updateControls(v, true). A
                // three-finger move reports 3 and leaves at once without the count log.
                if(pointerCount == 2){
                    ((MediaControlListener) adapter.listener).updateControls(v, true);
                }else {


                    Log.d("count not equal to 2","not 2");

                    // Returns the same false as the final return, so it only skips the log below.
                    return false;
                }

                Log.d("@count >>", pointerCount + "");

                break;

            case MotionEvent.ACTION_UP:
                Log.d("@count >>", "ACTION_UP" );
                break;
        }
        return false;
    }
}
