package app.callbacks;

import android.widget.TextView;

import com.valvolix.pautostatussaver.activity.SettingActvity;

public final class TextColorHelper {
    public final static void applyTextColor(SettingActvity activity, int id, TextView textView) {
        // id must be a color resource id, resolved against the activity's resources.
        int color = activity.getResources().getColor(id);
        textView.setTextColor(color);
    }
}
