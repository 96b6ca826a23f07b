package app.callbacks;

import android.widget.TextView;

import com.valvolix.pautostatussaver.activity.SettingActvity;

public final class TextColorHelper {
    public final static void applyTextColor(SettingActvity activity, int colorId, TextView textView) {
        // colorId must be a color resource id, resolved against the activity's resources.
        int color = activity.getResources().getColor(colorId);
        textView.setTextColor(color);
    }
}
