/*
 * Walks the app from the launcher through splash, onboarding and the permission screen to Home. It
 * also tests the AssMob ad code these screens share: its two static interstitial slots and their
 * reloads after a show or failure, the app open ad's age limit, and the banner and its size.
 * Screens move on through timers and ad callbacks posted to the main looper. Tests therefore
 * advance that looper, with idle or with next for up to five seconds, before reading the activity
 * a screen started. The statics of AssMob, Home and the fragments are reset before each test and a
 * fresh ad load is begun, because otherwise they would carry over between tests.
 */
package com.valvolix.pautostatussaver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.valvolix.pautostatussaver.activity.HomeActivity;
import com.valvolix.pautostatussaver.activity.Info1Activity;
import com.valvolix.pautostatussaver.activity.Info2Activity;
import com.valvolix.pautostatussaver.activity.PermissionActivity;
import com.valvolix.pautostatussaver.activity.SpalshActivity;
import com.valvolix.pautostatussaver.app.AssMob;
import com.valvolix.pautostatussaver.other.StorageAss;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import app.fragment.ImageStatusFragment;
import app.fragment.VideoStatusFragment;

/** Start, onboarding, permission, ads between screens and the theme, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Before
    public void freshStatics() {
        AssMob.interstitialAd = null;
        AssMob.interstitialAd2 = null;
        AssMob.interLoading1 = AssMob.interLoading2 = false;
        HomeActivity.isPaused = false;
        HomeActivity.allFiles.clear();
        ImageStatusFragment.imageAdapter = null;
        VideoStatusFragment.videoAdapter = null;
        // setAdAndLoad starts the loads again after the reset. Once the looper is idled, slot 1 is
        // expected to hold an interstitial, as several tests below check.
        AssMob.setAdAndLoad();
    }

    private static void idle() {
        // Runs everything already due on the main looper without moving its clock, so delayed
        // timers still wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher's activity, resolved through the package manager. */
    private static Activity launch() throws Exception {
        // getLaunchIntentForPackage finds the activity the manifest marks as the launcher, so the
        // test starts where a user does instead of naming the splash class.
        return open(Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName()));
    }

    private static Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component; asSubclass throws if it is not an Activity.
        // setup() then takes the screen through create, start and resume with that intent.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Lets the screen's timers run (up to 5 s) and returns the screen it opens, or null. */
    private static Intent next(Activity screen) {
        // A start made during setup is found at once. Otherwise the clock moves 1 s at a time, at
        // most 5 times, so a start due after 2 s is found on the second pass. A screen that waits
        // longer than 5 s gives null.
        Intent next = shadowOf(screen).getNextStartedActivity();
        for (int i = 0; next == null && i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(screen).getNextStartedActivity();
        }
        return next;
    }

    private static String target(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstRunGoesThroughOnboardingToPermission() throws Exception {
        // A fresh install has the first-run flag set, so splash goes to Info1. Each onboarding
        // page then finishes as it opens the next one, ending at the permission screen.
        Activity splash = launch();
        assertTrue(splash instanceof SpalshActivity);
        Intent info1 = next(splash);
        assertEquals(Info1Activity.class.getName(), target(info1));
        assertTrue(splash.isFinishing());
        Activity page1 = open(info1);
        page1.findViewById(R.id.btnNext).performClick();
        Intent info2 = shadowOf(page1).getNextStartedActivity();
        assertEquals(Info2Activity.class.getName(), target(info2));
        assertTrue(page1.isFinishing());
        Activity page2 = open(info2);
        page2.findViewById(R.id.btnNext).performClick();
        assertEquals(PermissionActivity.class.getName(), target(shadowOf(page2).getNextStartedActivity()));
        assertTrue(page2.isFinishing());
    }

    @Test
    public void laterRunsSkipOnboardingAndGrantedRunWaitsForTheAdThenHome() throws Exception {
        // Home clears the first-run flag.
        Host.setUp();
        // Home is opened with storage denied only so that it clears the first-run flag. From then
        // on the launcher skips onboarding and, while still denied, goes straight to the
        // permission screen.
        shadowOf(Host.app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertFalse(new StorageAss(Host.app()).getAppFirstTime());
        assertEquals(PermissionActivity.class.getName(), target(next(launch())));

        // Granted: the splash waits while the interstitial is loading, then shows it and opens Home
        // when the ad is dismissed.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Lets the load begun in the setup method finish, so slot 1 holds an ad that can be taken
        // out.
        idle();
        Object ad = AssMob.interstitialAd;
        assertNotNull(ad);
        // Slot 1 is emptied and marked loading, as if a load were under way. The splash must wait
        // all 5 s without moving on or finishing.
        AssMob.interstitialAd = null;
        AssMob.interLoading1 = true;
        Activity splash = launch();
        assertNull(next(splash));
        assertFalse(splash.isFinishing());
        // Putting the ad back and clearing the flag lets the splash show it. The shown ad must
        // then be replaced by a newly loaded one, and checkShowInter must be left false.
        AssMob.interstitialAd = (v4.a_2) ad;
        AssMob.interLoading1 = false;
        assertEquals(HomeActivity.class.getName(), target(next(splash)));
        assertTrue(splash.isFinishing());
        assertNotSame(ad, AssMob.interstitialAd);
        assertFalse(AssMob.checkShowInter);

        // No ad is ever delivered (the load fails): the splash still goes on to Home.
        new StorageAss(Host.app()).setInterstitial_mob("");
        // Both slots are cleared before createAd, so no earlier ad remains for the splash to show.
        AssMob.interstitialAd = AssMob.interstitialAd2 = null;
        AssMob.createAd();
        idle();
        assertEquals(HomeActivity.class.getName(), target(next(launch())));
    }

    @Test
    public void adsThatFailToShowOrGrowStaleAreLoadedAgain() throws Exception {
        // A bare Activity is enough here; it serves only as the context the ad calls take.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        idle();
        int[] calls = {0};
        // An interstitial that cannot be shown says so: the caller goes on, and its slot loads anew.
        for (int slot = 1; slot <= 2; slot++) {
            // An interstitial whose show always fails: b keeps the callback it is given, and d
            // posts the failure to that callback. The failure therefore arrives only at the next
            // idle().
            v4.a_2 broken = new v4.a_2() {
                m4.k_2 shown;
                @Override public void b(m4.k_2 callback) { shown = callback; }
                @Override public void d(Activity activity) {
                    app.ads.identity.da0.b.post(() -> shown.onAdFailedToShowFullScreenContent(new m4.a_2("not shown")));
                }
            };
            // Pass 1 puts the broken ad in both slots, so slot 1 is tried; pass 2 leaves slot 1
            // empty, so slot 2 is tried. calls accumulates across passes, so after pass n it
            // equals n, and the slot just tried must hold a different, newly loaded ad.
            AssMob.interstitialAd = slot == 1 ? broken : null;
            AssMob.interstitialAd2 = broken;
            AssMob.getAd(screen, () -> calls[0]++);
            idle();
            assertEquals(slot, calls[0]);
            Object now = slot == 1 ? AssMob.interstitialAd : AssMob.interstitialAd2;
            assertNotNull(now);
            assertNotSame(broken, now);
        }
        // An app open ad held for more than four hours is replaced by the next load.
        AssMob.AppOpenAdManager manager = new AssMob.AppOpenAdManager();
        // appOpenAd and loadTime are private, so they are reached by reflection; setAccessible
        // lets the test read the ad and move its load time back.
        Field ad = manager.getClass().getDeclaredField("appOpenAd"), time = manager.getClass().getDeclaredField("loadTime");
        ad.setAccessible(true);
        time.setAccessible(true);
        manager.loadAd(screen);
        idle();
        Object stale = ad.get(manager);
        assertNotNull(stale);
        // 5 × 3,600,000 ms sets the load time five hours back, past the four hours after which the
        // held ad must be replaced.
        time.setLong(manager, System.currentTimeMillis() - 5 * 3_600_000L);
        manager.loadAd(screen);
        idle();
        assertNotSame(stale, ad.get(manager));
    }

    @Test
    public void permissionAllowRequestsStorageAndGrantOpensHomeAfterTheAd() throws Exception {
        Activity screen = open(new Intent(Host.app(), PermissionActivity.class));
        // The ad slot 1 holds now, kept to show after the grant that it was used and replaced.
        Object ad = AssMob.interstitialAd;
        screen.findViewById(R.id.btnAllow).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals(10011, request.requestCode);
        // Clears the recorded starts so the check below sees only the start that follows the
        // grant.
        shadowOf(screen).clearNextStartedActivities();
        shadowOf(Host.app()).grantPermissions(request.requestedPermissions);
        // The result is delivered by hand, where 0 is PERMISSION_GRANTED. idle() lets the ad's
        // dismissal run, after which Home opens and the screen finishes.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        idle();
        assertEquals(HomeActivity.class.getName(), target(shadowOf(screen).getNextStartedActivity()));
        assertTrue(screen.isFinishing());
        assertNotSame(ad, AssMob.interstitialAd);

        // Already granted: Allow goes on without asking again.
        Activity again = open(new Intent(Host.app(), PermissionActivity.class));
        // The grant stays on the shadow application, so this new screen finds it and opens Home
        // without requesting again.
        again.findViewById(R.id.btnAllow).performClick();
        idle();
        assertEquals(HomeActivity.class.getName(), target(shadowOf(again).getNextStartedActivity()));
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void permissionRefusedShowsDialogWithSettingsAndExit() throws Exception {
        PermissionActivity screen = (PermissionActivity) open(new Intent(Host.app(), PermissionActivity.class));
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // −1 is PERMISSION_DENIED. The refusal must show a dialog that cannot be cancelled.
        screen.onRequestPermissionsResult(10011, asked, new int[]{-1});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // Settings dismisses the dialog and opens this package's details page in system settings,
        // and the screen stays open.
        dialog.findViewById(R.id.button_setting).performClick();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + Host.app().getPackageName(), settings.getDataString());
        assertFalse(screen.isFinishing());

        // A second refusal brings a new dialog; Exit dismisses it and finishes the screen without
        // starting anything.
        screen.onRequestPermissionsResult(10011, asked, new int[]{-1});
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void homeAddsTheBannerAndGetAdAlwaysEndsInTheCallback() throws Exception {
        Host.setUp("a.jpg");
        HomeActivity home = Host.home().get();
        ViewGroup banner = home.findViewById(R.id.adMobView);
        // Home is expected to add exactly one view, of type m4.h_2, to adMobView.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof m4.h_2);

        int[] calls = {0};
        AssMob.MyCallback callback = () -> calls[0]++;
        // A loaded ad: the callback waits for its dismissal; slot 2 serves when slot 1 is empty.
        assertNotNull(AssMob.interstitialAd);
        // With an ad in slot 1 the callback is not called at once. It comes only after idle() lets
        // the ad's dismissal run.
        AssMob.getAd(home, callback);
        assertEquals(0, calls[0]);
        idle();
        assertEquals(1, calls[0]);
        // An empty slot 1 marked as loading sends getAd to slot 2, which must still end in the
        // callback.
        AssMob.interstitialAd = null;
        AssMob.interLoading1 = true;
        assertNotNull(AssMob.interstitialAd2);
        AssMob.getAd(home, callback);
        idle();
        assertEquals(2, calls[0]);
        // No ad at all: the callback comes at once, and slot 2 loads again.
        AssMob.interstitialAd = AssMob.interstitialAd2 = null;
        AssMob.interLoading2 = false;
        AssMob.getAd(home, callback);
        assertEquals(3, calls[0]);
        idle();
        assertNotNull(AssMob.interstitialAd2);
        // Every one of the 20 getAdWithRandom calls must end in exactly one callback: 3 + 20 = 23.
        for (int i = 0; i < 20; i++) {
            AssMob.getAdWithRandom(home, callback);
            idle();
        }
        assertEquals(23, calls[0]);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void adSizeIsTheClampedAdaptiveSize() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[][] cases = {{1000, 90}, {500, 68}, {200, 50}, {0, 56}};
        for (int[] c : cases) {
            View host = new View(activity);
            // layout() gives the host view its width directly, without attaching it to a window.
            host.layout(0, 0, c[0], 10);
            m4.g_2 size = AssMob.getAdSize(activity, host);
            // a must equal the host's width, or the screen's 360 when that width is 0. c[1] is the
            // b expected for each width, and d must be set in every case.
            assertEquals(c[0] == 0 ? 360 : c[0], size.a);
            assertEquals(c[1], size.b);
            assertTrue(size.d);
        }
    }

    @Test
    public void themeFlagColoursSplashAndHome() throws Exception {
        // Both theme values are tried in turn. Each pass launches a new splash and a new Home,
        // which must read the flag as they open. Dark uses theme_color_dark2 backgrounds with a
        // theme_color_dark status bar; light uses theme_color2 and theme_color.
        for (boolean dark : new boolean[]{true, false}) {
            new StorageAss(Host.app()).setTheme(dark);
            int background = Host.app().getColor(dark ? R.color.theme_color_dark2 : R.color.theme_color2);
            int bar = Host.app().getColor(dark ? R.color.theme_color_dark : R.color.theme_color);
            Activity splash = launch();
            assertEquals(background, ((ColorDrawable) splash.findViewById(R.id.cvBg).getBackground()).getColor());
            assertEquals(bar, splash.getWindow().getStatusBarColor());
            Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            assertEquals(background, ((ColorDrawable) home.findViewById(R.id.cvMainBg).getBackground()).getColor());
            assertEquals(bar, home.getWindow().getStatusBarColor());
        }
    }
}
