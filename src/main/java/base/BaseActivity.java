package base;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

/**
 * Common base of the splash and home screens. backPressedDispatcher runs the default back
 * handling (finishing the activity) when no other callback takes the press.
 */
public class BaseActivity extends FragmentActivity {

    public OnBackPressedDispatcher backPressedDispatcher = getOnBackPressedDispatcher();
}
