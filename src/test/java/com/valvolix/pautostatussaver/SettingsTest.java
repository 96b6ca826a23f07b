/*
 * Drives the settings and how-to screens with clicks and touches. Each result is checked in three
 * places: the flags read back through StorageAss, the labels and colours on screen, and the
 * activity, service start and service stop intents Robolectric records. Activities are built with
 * setup(), which takes them through create, start and resume. A screen that follows a click is
 * built from the very intent the click started. The static ad state is reset before each test, so
 * no ad from an earlier test is held when a test begins.
 */
package com.valvolix.pautostatussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.valvolix.pautostatussaver.activity.HomeActivity;
import com.valvolix.pautostatussaver.activity.HowTOUseActivity;
import com.valvolix.pautostatussaver.activity.SettingActvity;
import com.valvolix.pautostatussaver.app.AssMob;
import com.valvolix.pautostatussaver.other.StorageAss;
import com.valvolix.pautostatussaver.service.StatusSaveService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.util.Collections;

/** Settings (theme, auto-delete, auto-save, rate, privacy, share, how-to) and the how-to screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Reads and writes the same stored settings the activities use. Tests can therefore seed flags
     * before a screen opens and check them after a click.
     */
    private StorageAss storage;

    @Before
    public void setUp() {
        // AssMob's ad slots and flags are static and outlive a single test. Clearing them gives
        // each test no held ad and no load or show marked as pending.
        AssMob.interstitialAd = null;
        AssMob.interstitialAd2 = null;
        AssMob.interLoading1 = AssMob.interLoading2 = AssMob.checkShowInter = false;
        storage = new StorageAss(Host.app());
    }

    /**
     * Resolves a colour resource to the ARGB int that ColorDrawable.getColor() and
     * getStatusBarColor() return, so the values can be compared directly.
     */
    private static int color(int res) {
        return Host.app().getColor(res);
    }

    /**
     * Expects the view's background to be a plain ColorDrawable; any other drawable makes the cast
     * throw and fails the test.
     */
    private static int background(Activity a, int id) {
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Takes the intent that from last started off Robolectric's record and checks that it targets
     * type. It then builds that activity from the same intent, so any extras reach it. If nothing
     * was started, next is null and the call fails with a NullPointerException.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void themeSwitchFromHomeRecoloursSettingsAndHowTo() throws Exception {
        Host.setUp("a.jpg");
        HomeActivity home = Host.home().get();
        home.findViewById(R.id.btnSetting).performClick();
        // Lets any work the click posted to the main looper run before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        SettingActvity settings = open(home, SettingActvity.class);
        assertEquals("Theme : Light", text(settings, R.id.tvTheme));
        assertEquals(color(R.color.theme_color), background(settings, R.id.cvHeader));

        // One click turns the dark theme on. The stored flag becomes true, and the header, main
        // background and status bar take the dark colours on the same activity instance, with no
        // rebuild.
        settings.findViewById(R.id.switchTheme).performClick();
        assertTrue(storage.getTheme());
        assertEquals("Theme : Dark", text(settings, R.id.tvTheme));
        assertEquals(color(R.color.theme_color_dark), background(settings, R.id.cvHeader));
        assertEquals(color(R.color.theme_color_dark2), background(settings, R.id.cvMainBg));
        assertEquals(color(R.color.theme_color_dark), settings.getWindow().getStatusBarColor());

        settings.findViewById(R.id.btnHtUsed).performClick();
        // The how-to screen is built after the dark flag was stored, and its dark header shows
        // that it reads the theme when it opens.
        HowTOUseActivity howTo = open(settings, HowTOUseActivity.class);
        assertEquals(color(R.color.theme_color_dark), background(howTo, R.id.cvHeader));

        settings.findViewById(R.id.switchTheme).performClick();
        assertEquals(false, storage.getTheme());
        assertEquals("Theme : Light", text(settings, R.id.tvTheme));
        // In light mode headers use theme_color, but the main background uses theme_color2.
        assertEquals(color(R.color.theme_color2), background(settings, R.id.cvMainBg));
    }

    /**
     * getNextStartedService and getNextStoppedService each take one recorded intent off
     * Robolectric's list. Each check therefore sees only the intent of the click just made.
     */
    @Test
    public void switchesStoreFlagsAndDriveTheService() {
        SettingActvity settings = Robolectric.buildActivity(SettingActvity.class).setup().get();
        ShadowApplication app = shadowOf(Host.app());
        assertEquals("Auto Delete : Off", text(settings, R.id.tvDelete));
        assertEquals("Auto Status Save : Off", text(settings, R.id.tvAss));

        settings.findViewById(R.id.switchDelete).performClick();
        assertTrue(storage.getAUTO_DELETE());
        assertEquals("Auto Delete : On", text(settings, R.id.tvDelete));

        settings.findViewById(R.id.switchAutoStatus).performClick();
        assertTrue(storage.getAppAutoSaver());
        assertEquals(StatusSaveService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertEquals("Auto Status Save : On", text(settings, R.id.tvAss));

        settings.findViewById(R.id.switchAutoStatus).performClick();
        assertEquals(false, storage.getAppAutoSaver());
        assertEquals(StatusSaveService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        assertEquals("Auto Status Save : Off", text(settings, R.id.tvAss));
        // The switch itself must read unchecked after the second click, not just the label.
        assertEquals(false, ((Switch) settings.findViewById(R.id.switchAutoStatus)).isChecked());
    }

    @Test
    public void storedStatesShowOnOpenAndRunningServiceIsNotStartedTwice() {
        storage.setAutoDelete(true);
        storage.setTheme(true);
        storage.setAppAutoSaver(true);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(Host.app(), StatusSaveService.class);
        // The service is made to look running through the shadow ActivityManager. stopService does
        // not change this faked list, so the service still looks running after the first click
        // below.
        shadowOf(Host.app().getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        SettingActvity settings = Robolectric.buildActivity(SettingActvity.class).setup().get();
        assertEquals("Auto Delete : On", text(settings, R.id.tvDelete));
        assertEquals("Theme : Dark", text(settings, R.id.tvTheme));
        assertEquals("Auto Status Save : On", text(settings, R.id.tvAss));
        for (int id : new int[]{R.id.switchDelete, R.id.switchTheme, R.id.switchAutoStatus}) {
            assertTrue(((Switch) settings.findViewById(id)).isChecked());
        }
        Switch autoSave = settings.findViewById(R.id.switchAutoStatus);
        // Off then on: the first click stops the service. The second must not start it, because
        // the list still shows it running, so one stop and no start are recorded.
        autoSave.performClick();
        autoSave.performClick();
        assertEquals(StatusSaveService.class.getName(),
                shadowOf(Host.app()).getNextStoppedService().getComponent().getClassName());
        assertEquals(null, shadowOf(Host.app()).getNextStartedService());
    }

    /**
     * Rate must open this package's store page with ACTION_VIEW, and privacy must open an https
     * link. Share must send plain text with ACTION_SEND, ending in that same store link.
     */
    @Test
    public void rateShareAndPrivacyOpenTheirIntents() {
        SettingActvity settings = Robolectric.buildActivity(SettingActvity.class).setup().get();
        String store = "https://play.google.com/store/apps/details?id=com.valvolix.pautostatussaver";
        settings.findViewById(R.id.btnRate).performClick();
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());
        settings.findViewById(R.id.btnPp).performClick();
        Intent policy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https", policy.getData().getScheme());
        settings.findViewById(R.id.btnShareApp).performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
    }

    /**
     * Builds a touch event with one finger per x value, all at y 400, with pointer ids 0, 1, ...
     * in order, so the pointer count is xs.length. The other obtain arguments are zero times, no
     * meta or button state, precision 1, device 0, no edge flags, a touchscreen source and no
     * flags.
     */
    private static MotionEvent touch(int action, float... xs) {
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            p[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = xs[i];
            c[i].y = 400;
            c[i].pressure = c[i].size = 1;
        }
        return MotionEvent.obtain(0, 0, action, xs.length, p, c, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    @Test
    public void howToShowsImagesAndPinchZoomIsClamped() {
        HowTOUseActivity howTo = Robolectric.buildActivity(HowTOUseActivity.class).setup().get();
        int[] images = {R.id.ivHwt, R.id.ivHwt2, R.id.ivHwt3, R.id.ivHwt4, R.id.ivHwt5, R.id.ivHwt6, R.id.ivHwt7,
                R.id.ivHwt8, R.id.ivHwt9, R.id.ivHwt10};
        // Waits until the last image has a drawable, since the images are expected to arrive after
        // the screen opens; after that all ten must be set.
        Host.waitFor(() -> ((ImageView) howTo.findViewById(R.id.ivHwt10)).getDrawable() != null);
        for (int id : images) {
            assertNotNull(((ImageView) howTo.findViewById(id)).getDrawable());
        }
        assertEquals(Host.app().getString(R.string.hwt_label_1), text(howTo, R.id.tvLabel1));
        assertEquals(Host.app().getString(R.string.hwt_label_2), text(howTo, R.id.tvLabel2));
        // With no theme stored the screen is light: black labels and a theme_color header.
        assertEquals(color(R.color.black), ((TextView) howTo.findViewById(R.id.tvLabel1)).getCurrentTextColor());
        assertEquals(color(R.color.black), ((TextView) howTo.findViewById(R.id.tvLabel2)).getCurrentTextColor());
        assertEquals(color(R.color.theme_color), background(howTo, R.id.cvHeader));

        View image = howTo.findViewById(R.id.ivHwt);
        howTo.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        // ACTION_POINTER_DOWN with pointer index 1 in its index bits: a second finger lands at x
        // 300, 200 from the first.
        howTo.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 300));
        // The two moves widen the gap to 300 and then 600; the expected scale of 2 equals 600 /
        // 300.
        howTo.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 400));
        howTo.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 700));
        assertEquals(2f, image.getScaleX(), 0.01f);
        assertEquals(2f, image.getScaleY(), 0.01f);
        // A gap of 30100 − 100 = 30000 is 50 times 600, which would take the scale to 100. The
        // expected 10 is the upper bound.
        howTo.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 30100));
        assertEquals(10f, image.getScaleX(), 0.001f);
        // Back to a gap of 200: 200 / 30000 of 10 is about 0.067, below the lower bound, so 0.1 is
        // expected.
        howTo.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 300));
        assertEquals(0.1f, image.getScaleY(), 0.001f);

        // The back button must finish the screen.
        howTo.findViewById(R.id.btnBack).performClick();
        assertTrue(howTo.isFinishing());
    }
}
