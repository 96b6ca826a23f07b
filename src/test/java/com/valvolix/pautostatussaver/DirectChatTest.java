/*
 * Drives Direct Chat inside a HomeActivity from Host. openDirectChat sets the network country,
 * opens Home, selects tab 0 and keeps the CountryCodeFragment's view. The text, fill, send and
 * nextStarted helpers type into its fields, press send, read the toast and pop the intent Home
 * started. installWhatsApp registers a package with an activity that answers https VIEW intents,
 * which is what the screen checks to find an installed app. setUp clears AssMob's static
 * interstitial fields, which would otherwise carry from one test into the next.
 */
package com.valvolix.pautostatussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.country.CountryPrefs;
import app.fragment.CountryCodeFragment;

import com.valvolix.pautostatussaver.activity.CountryAssCodePickerActivity;
import com.valvolix.pautostatussaver.activity.HomeActivity;
import com.valvolix.pautostatussaver.app.AssMob;
import com.valvolix.pautostatussaver.other.StorageAss;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Direct Chat (Home's tab 0) and the country picker it opens. */
@RunWith(RobolectricTestRunner.class)
public class DirectChatTest {
    private ActivityController<HomeActivity> home;
    private View view;

    @Before
    public void setUp() throws Exception {
        AssMob.interstitialAd = null;
        AssMob.interstitialAd2 = null;
        AssMob.interLoading1 = AssMob.interLoading2 = AssMob.checkShowInter = false;
        Host.setUp("a.jpg");
    }

    /** Home, then tab 0 as a user taps it; the Direct Chat fragment's view. */
    private void openDirectChat(String networkIso) {
        shadowOf(Host.app().getSystemService(TelephonyManager.class)).setNetworkCountryIso(networkIso);
        home = Host.home();
        // Selecting the tab and idling lets the pager attach the fragment before the fragments are
        // searched.
        HomeActivity.tabLayout.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof CountryCodeFragment) view = f.getView();
        }
        assertEquals(0, HomeActivity.viewPager.getCurrentItem());
    }

    private TextView text(int id) {
        return view.findViewById(id);
    }

    private static void installWhatsApp(String pkg) {
        // The filter takes ACTION_VIEW in the default category on https data, the shape of the
        // send intents asserted below.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // addActivityIfNotPresent keeps a repeated install of the same package harmless.
        shadowOf(Host.app().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(Host.app().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    private void fill(String code, String phone, String message) {
        text(R.id.tvCode).setText(code);
        text(R.id.tvContact).setText(phone);
        text(R.id.tvMessage).setText(message);
    }

    /** Clicks send; returns the toast shown, or null. */
    private String send() {
        // Resetting first makes a null result mean this click showed no toast.
        ShadowToast.reset();
        view.findViewById(R.id.btnSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private Intent nextStarted() {
        return shadowOf(home.get()).getNextStartedActivity();
    }

    @Test
    public void networkCountryFillsAndSendOpensWhatsApp() {
        installWhatsApp("com.whatsapp");
        openDirectChat("ca");
        assertEquals("Canada", text(R.id.tvCountry).getText().toString());
        assertEquals("1", text(R.id.tvCode).getText().toString());
        assertEquals("Canada", new CountryPrefs(Host.app()).getCountry());
        text(R.id.tvContact).setText("9876543210");
        text(R.id.tvMessage).setText("hi there");
        assertNull(send());
        Intent sent = nextStarted();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        // The phone parameter is the code followed by the number, 1 and 9876543210, and the
        // message is form-encoded, so its space becomes a plus.
        assertEquals("https://api.whatsapp.com/send?phone=19876543210&text=hi+there", sent.getDataString());
    }

    @Test
    public void sendRefusesEachMissingFieldThenPicksTheInstalledApp() {
        openDirectChat("in");
        // Checks run in order and the first failure gives the toast: code, code validity, phone,
        // phone length, message, then an installed app.
        fill("", "9876543210", "hi");
        assertEquals("Please Enter Country Code", send());
        // The country text follows each typed code at once; 999 matches no country.
        text(R.id.tvCode).setText("999");
        assertEquals("invalid country code", text(R.id.tvCountry).getText().toString());
        assertEquals("Please Enter Valid Country Code", send());
        text(R.id.tvCode).setText("1");
        assertEquals("United States", text(R.id.tvCountry).getText().toString());
        // A phone of a single space counts as no phone.
        fill("44", " ", "hi");
        assertEquals("United Kingdom", text(R.id.tvCountry).getText().toString());
        assertEquals("Please Enter Phone Number", send());
        // Only exactly 10 digits pass; 9 and 11 both fail.
        text(R.id.tvContact).setText("987654321");
        assertEquals("Please Enter 10 Digit Phone Number", send());
        text(R.id.tvContact).setText("98765432101");
        assertEquals("Please Enter 10 Digit Phone Number", send());
        fill("44", "9876543210", "  ");
        assertEquals("Please Enter Message", send());
        text(R.id.tvMessage).setText("yo");
        // No package answers the intent yet, so nothing is started.
        assertEquals("WhatsApp is not installed", send());
        assertNull(nextStarted());

        // With only the business package present, it is started directly, without a chooser.
        installWhatsApp("com.whatsapp.w4b");
        assertNull(send());
        assertEquals("com.whatsapp.w4b", nextStarted().getPackage());

        // With both packages present, send shows a chooser dialog instead of starting one; each
        // button starts its package and closes the dialog.
        installWhatsApp("com.whatsapp");
        assertNull(send());
        assertNull(nextStarted());
        AlertDialog chooser = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        chooser.findViewById(R.id.button_wa).performClick();
        Intent sent = nextStarted();
        assertEquals("com.whatsapp", sent.getPackage());
        // 449876543210 is the code 44 followed by 9876543210.
        assertEquals("https://api.whatsapp.com/send?phone=449876543210&text=yo", sent.getDataString());
        assertEquals(false, chooser.isShowing());
        send();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).findViewById(R.id.button_wa_b).performClick();
        assertEquals("com.whatsapp.w4b", nextStarted().getPackage());
    }

    @Test
    public void savedCountryWinsOverNetworkAndTypedCodeIsSaved() {
        new CountryPrefs(Host.app()).setCountry("Canada");
        openDirectChat("in");
        assertEquals("Canada", text(R.id.tvCountry).getText().toString());
        assertEquals("1", text(R.id.tvCode).getText().toString());
        assertEquals("Canada", new CountryPrefs(Host.app()).getCountry());
        // Typing a code alone, with no send, saves its country to CountryPrefs.
        text(R.id.tvCode).setText("81");
        assertEquals("Japan", new CountryPrefs(Host.app()).getCountry());
    }

    @Test
    public void dropDownOpensPickerWhoseSearchAndPickFeedDirectChat() {
        openDirectChat("in");
        // An interstitial id and AssMob.createAd2 leave an ad in place for the drop-down to show
        // first.
        new StorageAss(Host.app()).setInterstitialID("unit");
        AssMob.createAd2();
        shadowOf(Looper.getMainLooper()).idle();
        view.findViewById(R.id.btnSelectCode).performClick();
        assertNull(nextStarted()); // the ad shows first; the picker opens when it is dismissed
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = nextStarted();
        assertEquals(CountryAssCodePickerActivity.class.getName(), open.getComponent().getClassName());

        // The picker is built from the intent Home started, extras included.
        CountryAssCodePickerActivity picker = Robolectric.buildActivity(CountryAssCodePickerActivity.class, open)
                .setup().get();
        RecyclerView list = picker.findViewById(R.id.rvCc);
        View noData = picker.findViewById(R.id.tvNoData);
        SearchView search = picker.findViewById(R.id.searchView);
        // 249 rows before any query; the query is matched without regard to case, as "guern" finds
        // Guernsey.
        assertEquals(249, list.getAdapter().getItemCount());
        search.setQuery("JP", false);
        assertEquals(1, list.getAdapter().getItemCount());
        // A query with no match hides the list behind the no-data view, and a matching query swaps
        // them back.
        search.setQuery("zzz", false);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        search.setQuery("guern", false);
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        // Idling lets the filtered list lay out its row before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(0);
        assertEquals("+441481", ((TextView) row.findViewById(R.id.tvCountryCode)).getText().toString());
        row.performClick();
        assertEquals(true, picker.isFinishing());

        // Home shows the picked country after it pauses and resumes, as it would on returning from
        // the picker.
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Guernsey", text(R.id.tvCountry).getText().toString());
        assertEquals("441481", text(R.id.tvCode).getText().toString());
        installWhatsApp("com.whatsapp");
        text(R.id.tvContact).setText("1481123456");
        text(R.id.tvMessage).setText("hi");
        assertNull(send());
        // The code 441481 followed by the ten digits 1481123456 gives 4414811481123456.
        assertEquals("https://api.whatsapp.com/send?phone=4414811481123456&text=hi", nextStarted().getDataString());
        fill("1", "1481123456", "hi");
        // 441481 maps back to Guernsey, not to the United Kingdom's 44.
        text(R.id.tvCode).setText("441481");
        assertEquals("Guernsey", text(R.id.tvCountry).getText().toString());
    }
}
