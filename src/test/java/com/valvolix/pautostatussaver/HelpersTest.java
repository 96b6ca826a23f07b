/*
 * Checks the app's helper classes one call at a time under Robolectric, feeding each input built
 * inside the test and asserting the exact output, side effect or exception. Most tests stand
 * alone; a few small static helpers build input: hex turns hex text into bytes, call packs and
 * sends one Binder transaction, and at builds a timestamp in the default zone. Android views,
 * bundles, parcels and the activity manager come from Robolectric, so no device is needed. Shared
 * state is limited to ShadowLog, which the mediation test clears before it counts log entries.
 */
package com.valvolix.pautostatussaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.room.MultiInstanceInvalidationService$b;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import adid.AdIdClient;
import app.ads.identity.AdIdJsonWriter;
import app.ads.identity.MediationAdListener;
import app.ads.identity.MediationAdapterWrapper;
import app.invalidation.MediationAdapterBridge;
import app.invalidation.MultiInstanceInvalidationCallback;
import app.media.OffsetTable;
import app.reader.ReaderException;
import app.reader.ValueReader;
import app.services.ByteReader;
import app.transition.ResourceUtils;
import app.values.ScaleValue;
import app.viewpager.DepthPageTransformer;
import com.valvolix.pautostatussaver.other.CommonAss;
import com.valvolix.pautostatussaver.service.StatusSaveService;
import errors.AdLoadError;
import motion.MotionProgressHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.StringReader;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The helper classes' public calls, each on input made here. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void depthPageTransformerScalesAndFadesAPageByItsPosition() {
        // The page is laid out at 200 by 1000 so that the pivot and translation values checked
        // below have a real size to scale from.
        View page = new View(Host.app());
        page.layout(0, 0, 200, 1000);
        DepthPageTransformer transformer = new DepthPageTransformer();
        transformer.transformPage(page, 0.1f, false, 0); // horizontal paging, just after the centre
        assertEquals(0.9f, page.getScaleX(), 1e-4);
        assertEquals(2 / 3f, page.getAlpha(), 1e-3);
        assertEquals(-45f, page.getTranslationY(), 1e-3);
        // One transformer instance is reused for every call, so each call must set every property
        // it uses rather than rely on what an earlier position left behind.
        transformer.transformPage(page, -2f, false, 1); // far before: the smallest scale, half faded
        assertEquals(0.85f, page.getScaleX(), 1e-4);
        assertEquals(0.5f, page.getAlpha(), 1e-4);
        assertEquals(67.5f, page.getTranslationY(), 1e-3);
        transformer.transformPage(page, 0f, true, 2); // vertical paging, centred: full size, shifted on X
        assertEquals(1f, page.getAlpha(), 1e-4);
        // 500 is half the page's 1000-pixel height.
        assertEquals(500f, page.getPivotY(), 1e-4);
        assertEquals(0f, page.getTranslationX(), 1e-4);
        transformer.transformPage(page, -0.5f, true, 2);
        // The expected value stays as the two terms whose sum it is, giving -22.5 for a page
        // halfway before the centre on vertical paging.
        assertEquals(15f - 37.5f, page.getTranslationX(), 1e-3);
    }

    @Test
    public void depthPageTransformerClampAndBundleHelpers() {
        assertEquals(5, DepthPageTransformer.clamp(1, 5, 9));
        assertEquals(9, DepthPageTransformer.clamp(12, 5, 9));
        assertEquals(5, DepthPageTransformer.clamp(1, 5, 3)); // min above max: min checked first

        // Each putBundleValue call writes under the key "value", so every call replaces the
        // previous entry instead of adding one.
        Bundle bundle = new Bundle();
        DepthPageTransformer.putBundleValue(bundle, 2.5d);
        assertEquals(2.5d, bundle.getDouble("value"), 0);
        DepthPageTransformer.putBundleValue(bundle, 7L);
        assertEquals(7L, bundle.getLong("value"));
        // An int is not stored as a number: it comes back only through getString, as "5".
        DepthPageTransformer.putBundleValue(bundle, 5);
        assertEquals("5", bundle.getString("value"));
        assertThrows(NullPointerException.class, () -> DepthPageTransformer.putBundleValue(bundle, null));

        // getBundleValue returns the stored value when the key holds the requested type, the
        // default when the key is absent, and throws IllegalStateException when the key exists
        // with another type, as with the String "5" read as a Long.
        assertEquals("5", DepthPageTransformer.getBundleValue(bundle, "value", String.class, "d"));
        assertEquals("d", DepthPageTransformer.getBundleValue(bundle, "missing", String.class, "d"));
        assertThrows(IllegalStateException.class,
                () -> DepthPageTransformer.getBundleValue(bundle, "value", Long.class, 0L));
    }

    /**
     * Prefixes "01" so that BigInteger keeps leading zero bytes and never adds a sign byte, then
     * drops that first byte; for example "00ff" becomes 0x0100ff, bytes {01, 00, ff}, and the
     * result is {00, ff}.
     */
    static byte[] hex(String s) {
        byte[] b = new BigInteger("01" + s, 16).toByteArray();
        return Arrays.copyOfRange(b, 1, b.length);
    }

    @Test
    public void padBlockAndMultiplyByXWorkOnBlocks() {
        byte[] x = {1, 2, 3};
        // Three bytes come back as a 16-byte block: the data, one 0x80 byte, then zeros.
        byte[] padded = ResourceUtils.padBlock(x);
        assertArrayEquals(new byte[]{1, 2, 3, (byte) 0x80, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, padded);
        // The input array is left as it was, so padBlock writes into a new array.
        assertArrayEquals(new byte[]{1, 2, 3}, x);
        // A block that is already full is refused, because the padding needs at least one free
        // byte.
        assertThrows(IllegalArgumentException.class, () -> ResourceUtils.padBlock(new byte[16]));

        // doubling in GF(2^128) as CMAC derives its subkeys (RFC 4493: L -> K1 -> K2)
        assertArrayEquals(hex("fbeed618357133667c85e08f7236a8de"),
                ResourceUtils.multiplyByX(hex("7df76b0c1ab899b33e42f047b91b546f")));
        // The output of the first doubling is the input of the second, so the two calls together
        // check a chain.
        assertArrayEquals(hex("f7ddac306ae266ccf90bc11ee46d513b"),
                ResourceUtils.multiplyByX(hex("fbeed618357133667c85e08f7236a8de")));
        // Only 16-byte blocks are taken; 15 bytes throw.
        assertThrows(IllegalArgumentException.class, () -> ResourceUtils.multiplyByX(new byte[15]));
    }

    @Test
    public void readChunkOffsetsReadsPairsAndMovesToTheBlockEnd() {
        // The layout is a leading byte, an int giving the length that follows, then pairs of
        // offset and size longs with a short between the pairs; the buffer is 46 bytes, 7 more
        // than are written, so the zero padding lies inside the declared length.
        ByteBuffer box = ByteBuffer.allocate(46).put((byte) 9).putInt(40)
                .putLong(100).putLong(10).putShort((short) 0).putLong(200).putLong(20);
        ByteReader reader = new ByteReader(box.array());
        OffsetTable table = ResourceUtils.readChunkOffsets(reader);
        assertArrayEquals(new long[]{100, 200}, table.offsets);
        assertArrayEquals(new long[]{10, 20}, table.sizes);
        // The end position is 1 + 4 + 40 = 45, which is the declared length counted from after the
        // int, not the point where reading of pairs stopped.
        assertEquals(45, reader.position); // past the 4 unread bytes

        // Here the length is 54, so the reader must end at 1 + 4 + 54 = 59, the buffer's full
        // size.
        box = ByteBuffer.allocate(59).put((byte) 9).putInt(54)
                .putLong(100).putLong(10).putShort((short) 0).putLong(-1).putLong(300);
        reader = new ByteReader(box.array());
        table = ResourceUtils.readChunkOffsets(reader);
        // The 300 that follows the -1 is not read as an entry.
        assertArrayEquals(new long[]{100}, table.offsets); // -1 ends the list
        assertArrayEquals(new long[]{10}, table.sizes);
        // Even though the list stopped early, the reader still moves to the declared end of the
        // block.
        assertEquals(59, reader.position);
    }

    @Test
    public void xmlTagHelpersMatchEventNameAndAttributes() throws Exception {
        // The parser starts at START_DOCUMENT; the first next() moves it to the item start tag,
        // the second to the b start tag, and the third to the b end tag, because b is
        // self-closing.
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<item id='1' drawable='d'><b/></item>"));
        assertFalse(ResourceUtils.isStartTag(parser, "item")); // start of document: no name read
        parser.next();
        assertTrue(ResourceUtils.isStartTag(parser, "item"));
        // Both the event type and the tag name must match, so the b name is refused while the
        // parser is on item.
        assertFalse(ResourceUtils.isStartTag(parser, "b"));
        assertFalse(ResourceUtils.isEndTag(parser, "item"));
        assertEquals("d", ResourceUtils.findAttributeValue(parser, "drawable"));
        // An attribute that is absent gives null rather than an exception.
        assertNull(ResourceUtils.findAttributeValue(parser, "toId"));
        parser.next();
        parser.next();
        assertTrue(ResourceUtils.isEndTag(parser, "b"));
        // On the end tag of b, the item end tag does not match, because the name is checked as
        // well.
        assertFalse(ResourceUtils.isEndTag(parser, "item"));
    }

    @Test
    public void playWithDelayRunsTheSetForItsWholeSpan() {
        // This animator spans 100 ms of delay plus 300 ms of run, 400 ms in all, which is longer
        // than the other animator's 200 ms.
        ValueAnimator late = ValueAnimator.ofInt(0, 1).setDuration(300);
        late.setStartDelay(100);
        List<Animator> items = new ArrayList<>(Arrays.asList(late, ValueAnimator.ofInt(0, 1).setDuration(200)));
        AnimatorSet set = new AnimatorSet();
        ResourceUtils.playWithDelay(set, items);
        // playWithDelay adds one animator to the caller's list, so the list must be mutable; a
        // fixed list from Arrays.asList alone would throw.
        assertEquals(3, items.size());
        // The added animator is at index 0, and its duration equals the longest delay plus
        // duration, which makes the whole set last 400 ms.
        assertEquals(400, items.get(0).getDuration());
        assertEquals(400, set.getTotalDuration());

        List<Animator> none = new ArrayList<>();
        ResourceUtils.playWithDelay(new AnimatorSet(), none);
        // With an empty list an animator is still added, and its duration is 0.
        assertEquals(0, none.get(0).getDuration());
    }

    @Test
    public void scaledValueParseReadsTwoPercentagesFromArrayOrPlainValues() throws Exception {
        // The numbers are read as percentages times the factor: 50 times 2 divided by 100 gives 1
        // and 25 gives 0.5, while the nested array and the extra 7 are not used.
        ScaleValue value = (ScaleValue) new ResourceUtils().parse(new ValueReader("[50, 25, [1, 2], 7]"), 2f);
        assertEquals(1f, value.scaleX, 1e-6);
        assertEquals(0.5f, value.scaleY, 1e-6);
        // Plain space-separated values work the same way: 200 times 0.5 divided by 100 gives 1,
        // and 100 gives 0.5.
        value = (ScaleValue) new ResourceUtils().parse(new ValueReader("200 100"), 0.5f);
        assertEquals(1f, value.scaleX, 1e-6);
        assertEquals(0.5f, value.scaleY, 1e-6);
        // A non-number inside the array throws ReaderException rather than being skipped.
        assertThrows(ReaderException.class, () -> new ResourceUtils().parse(new ValueReader("[50, x]"), 1f));
    }

    @Test
    public void setViewTreeSavedStateRegistryOwnerIsWhatTheTreeFinds() {
        // The owner only needs to be identifiable, so both getters return null.
        SavedStateRegistryOwner owner = new SavedStateRegistryOwner() {
            @Override public SavedStateRegistry getSavedStateRegistry() { return null; }
            @Override public Lifecycle getLifecycle() { return null; }
        };
        FrameLayout root = new FrameLayout(Host.app());
        View child = new View(Host.app());
        root.addView(child);
        ResourceUtils.setViewTreeSavedStateRegistryOwner(root, owner);
        // The owner is set on the root and found from the child, so the lookup walks up through
        // the parents.
        assertSame(owner, ViewTreeSavedStateRegistryOwner.get(child)); // the library's own lookup
        assertThrows(NullPointerException.class, () -> ResourceUtils.setViewTreeSavedStateRegistryOwner(null, owner));
    }

    @Test
    public void adIdJsonWriterWritesTheAdIdOrElseTheSsaid() throws Exception {
        // The existing pii object holds an extra key, used to prove the writer adds to it instead
        // of replacing it.
        JSONObject payload = new JSONObject("{\"pii\":{\"keep\":1}}");
        new AdIdJsonWriter(new AdIdClient.AdInfo("ad-1", true), "ssaid-1").putAdIds(payload);
        JSONObject pii = payload.getJSONObject("pii");
        assertEquals(1, pii.getInt("keep")); // the existing object is written into
        assertEquals("ad-1", pii.getString("rdid"));
        assertTrue(pii.getBoolean("is_lat"));
        assertEquals("adid", pii.getString("idtype"));
        assertFalse(pii.has("pdid"));

        // A null AdInfo and one with an empty id both count as having no ad id, so both fall back
        // to the second constructor argument.
        for (AdIdClient.AdInfo none : new AdIdClient.AdInfo[]{null, new AdIdClient.AdInfo("", false)}) {
            payload = new JSONObject();
            new AdIdJsonWriter(none, "ssaid-1").putAdIds(payload);
            pii = payload.getJSONObject("pii"); // created when absent
            assertEquals("ssaid-1", pii.getString("pdid"));
            assertEquals("ssaid", pii.getString("pdidtype"));
            assertFalse(pii.has("rdid") || pii.has("is_lat") || pii.has("idtype"));
        }
    }

    /**
     * A local callback stub that records every table name it is told about, in the order received.
     */
    static class Client extends MultiInstanceInvalidationCallback.Stub {
        final List<String> heard = new ArrayList<>();
        @Override public void onInvalidated(String[] tables) { heard.addAll(Arrays.asList(tables)); }
    }

    /**
     * The data starts with the interface token, as AIDL-generated stubs expect before they read
     * the arguments.
     */
    static final String SERVICE = "androidx.room.IMultiInstanceInvalidationService";

    /**
     * Writes an optional client binder, then either a String or an int argument, then an optional
     * table array, and sends them under the given code. The tests use code 1 to register, 2 to
     * unregister and 3 to broadcast. A non-String argument is cast to Integer, so it must not be
     * null. The reply is rewound to position 0 so that the caller can read the exception header
     * and then the result.
     */
    static Parcel call(IBinder service, int code, IBinder client, Object arg, String[] tables) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(SERVICE);
        if (client != null) data.writeStrongBinder(client);
        if (arg instanceof String) data.writeString((String) arg);
        else data.writeInt((Integer) arg);
        if (tables != null) data.writeStringArray(tables);
        service.transact(code, data, reply, 0);
        reply.setDataPosition(0);
        data.recycle();
        return reply;
    }

    @Test
    public void invalidationBinderRegistersBroadcastsToOthersAndUnregisters() throws Exception {
        IBinder service = new MultiInstanceInvalidationService$b();
        Client a = new Client();
        Client b = new Client();
        Parcel reply = call(service, 1, a, "db", null);
        // readException is called before readInt because the reply starts with the exception
        // header.
        reply.readException();
        int idA = reply.readInt();
        reply = call(service, 1, b, "db", null);
        reply.readException();
        int idB = reply.readInt();
        assertTrue(idA != idB);

        // A broadcast is sent by client id, with no binder, and names the tables that changed.
        call(service, 3, null, idA, new String[]{"statuses"});
        assertEquals(Collections.emptyList(), a.heard); // the sender is not told
        assertEquals(Arrays.asList("statuses"), b.heard);
        call(service, 3, null, idB, new String[]{"favs"});
        // a hears only what b sent, so its list still lacks its own "statuses".
        assertEquals(Arrays.asList("favs"), a.heard);

        // Unregistering needs both the binder and the id that registration returned.
        call(service, 2, b, idB, null).readException();
        call(service, 3, null, idA, new String[]{"later"});
        // b's list is unchanged, and a is not told either, since it is the sender of "later".
        assertEquals(Arrays.asList("statuses"), b.heard); // unregistered: hears no more


        // a callback in another process is reached through its proxy, one way
        new MultiInstanceInvalidationCallback.Stub.Proxy(a).onInvalidated(new String[]{"remote"});
        // The proxy wraps a itself, so its one-way transaction reaches a's own stub locally and
        // appends "remote" after "favs".
        assertEquals(Arrays.asList("favs", "remote"), a.heard);
    }

    @Test
    public void mediationBridgeRefusesBlankNamesAndReportsAFailedLoadThreeWays() {
        // Every mix of a blank or null name or version is tried; the name is checked first, so its
        // message wins whenever it is bad.
        for (String[] bad : new String[][]{{"", "1"}, {null, "1"}, {"a", ""}, {"a", null}}) {
            IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                    () -> MediationAdapterBridge.create(bad[0], bad[1]));
            assertEquals(bad[0] == null || bad[0].isEmpty() ? "Name is null or empty" : "Version is null or empty",
                    e.getMessage());
        }
        // A bridge made by create has no listener, and a failed load on it must not throw.
        MediationAdapterBridge.create("a", "1").onAdFailedToLoad(new AdLoadError(3, "No fill", "ads"));

        List<String> heard = new ArrayList<>();
        MediationAdListener listener = new MediationAdListener() {
            @Override public void onAdFailedToLoadWithError(Bundle d) {
                heard.add(d.getInt("code") + d.getString("message") + d.getString("domain"));
            }
            @Override public void onAdFailedToLoadWithMessage(int code, String message) { heard.add(code + message); }
            @Override public void onAdFailedToLoadWithCode(int code) { heard.add("" + code); }
        };
        // The log is cleared so that indexes into the "Ads" entries count only from this point.
        ShadowLog.clear();
        new MediationAdapterBridge(new MediationAdapterWrapper(new Object()), listener)
                .onAdFailedToLoad(new AdLoadError(3, "No fill", "ads"));
        // The listener is called three times in a fixed order: first with a Bundle of code,
        // message and domain, then with code and message, then with code alone.
        assertEquals(Arrays.asList("3No fillads", "3No fill", "3"), heard);
        // The log line starts with the wrapped object's class name, java.lang.Object, and has no
        // separator before the text.
        assertEquals("java.lang.Objectfailed to load mediation ad: ErrorCode = 3. ErrorMessage = No fill. ErrorDomain = ads",
                ShadowLog.getLogsForTag("Ads").get(0).msg);

        // a listener that has gone away: the error is logged and the rest of the calls are skipped
        heard.clear();
        // After the clear, entry 0 comes from the bridge above, so this bridge's failure line is
        // entry 1 and the caught exception is entry 2.
        new MediationAdapterBridge(new MediationAdapterWrapper(new Object()), new MediationAdListener() {
            @Override public void onAdFailedToLoadWithError(Bundle d) throws RemoteException { throw new RemoteException(); }
            @Override public void onAdFailedToLoadWithMessage(int code, String message) { heard.add(message); }
            @Override public void onAdFailedToLoadWithCode(int code) { heard.add("" + code); }
        }).onAdFailedToLoad(new AdLoadError(0, null, null));
        // The first callback throwing stops the bridge from making the other two calls.
        assertTrue(heard.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("Ads").get(2).throwable instanceof RemoteException);
    }

    @Test
    public void squareRelativeLayoutOfAStatusItemMeasuresSquare() {
        FrameLayout parent = new FrameLayout(Host.app());
        View item = LayoutInflater.from(Host.app()).inflate(R.layout.recyclerview_status, parent, false);
        // The item is given a width of exactly 200 and a height of exactly 500, and the layout
        // still measures 200 high, so width wins.
        item.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        assertEquals(200, item.getMeasuredWidth());
        assertEquals(200, item.getMeasuredHeight());
    }

    @Test
    public void motionProgressHelperReadsItsTwoAttributes() {
        Context ctx = Host.app();
        MotionProgressHelper reverse = new MotionProgressHelper(ctx,
                Robolectric.buildAttributeSet().addAttribute(R.attr.reverse, "true").build());
        assertTrue(reverse.reverse);
        assertFalse(reverse.fillAfter);
        MotionProgressHelper fill = new MotionProgressHelper(ctx,
                Robolectric.buildAttributeSet().addAttribute(R.attr.fillAfter, "true")
                        .addAttribute(R.attr.reverse, "false").build());
        assertTrue(fill.fillAfter);
        assertFalse(fill.reverse);
        // With no attributes at all, both flags stay false instead of throwing.
        MotionProgressHelper plain = new MotionProgressHelper(ctx, null);
        assertFalse(plain.reverse || plain.fillAfter);
    }

    static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear zeros the seconds and milliseconds, so the result is an exact minute; months use
        // Calendar's zero-based constants, and the default time zone is used, the same one the
        // formatting under test uses.
        c.clear();
        c.set(year, month, day, hour, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void commonAssTimeDateSuffixTypeAndServiceHelpers() {
        // Anything under a second is dropped, and hours appear only when at least one whole hour
        // is present: 3,725,000 ms is 1 h 2 min 5 s.
        assertEquals("00:00", CommonAss.convertMillieToHMmSs(999));
        assertEquals("01:05", CommonAss.convertMillieToHMmSs(65_000));
        assertEquals("01:02:05", CommonAss.convertMillieToHMmSs(3_725_000));

        assertEquals("03rd, March 2021", CommonAss.getIntervalTime(at(2021, Calendar.MARCH, 3, 14, 5)));
        // The 24-hour 14:05 is written in 12-hour form as 02:05 PM, preceded by the weekday name.
        assertEquals("Wednesday, 02:05 PM", CommonAss.getIntervalTime2(at(2021, Calendar.MARCH, 3, 14, 5)));
        String suffixes = "";
        for (int day : new int[]{1, 2, 3, 4, 11, 12, 13, 21, 22, 23, 30}) suffixes += CommonAss.getDayOfMonthSuffix(day) + " ";
        // 11, 12 and 13 take "th" even though they end in 1, 2 and 3.
        assertEquals("st nd rd th th th th st nd rd th ", suffixes);

        assertEquals("video", CommonAss.getType(new File("a.mp4")));
        assertEquals("image", CommonAss.getType(new File("a.jpg")));
        // The type is chosen by extension, so a file named just "mp4", with no dot, counts as an
        // image.
        assertEquals("image", CommonAss.getType(new File("mp4")));

        Context ctx = Host.app();
        // With no running services set, the check is false.
        assertFalse(CommonAss.isMyServiceRunning(ctx, StatusSaveService.class));
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(ctx, StatusSaveService.class);
        ActivityManager.RunningServiceInfo other = new ActivityManager.RunningServiceInfo();
        other.service = new ComponentName("other.app", "other.app.Service");
        // A service from another package does not count; only a component matching the given class
        // does.
        shadowOf(ctx.getSystemService(ActivityManager.class)).setServices(Arrays.asList(other));
        assertFalse(CommonAss.isMyServiceRunning(ctx, StatusSaveService.class));
        shadowOf(ctx.getSystemService(ActivityManager.class)).setServices(Arrays.asList(other, running));
        assertTrue(CommonAss.isMyServiceRunning(ctx, StatusSaveService.class));
    }
}
