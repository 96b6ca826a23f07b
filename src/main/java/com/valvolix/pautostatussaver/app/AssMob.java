/*
 * Sets up the app's ad machinery when the process starts. onCreate runs the mobile ads SDK setup,
 * then fireRC loads remote-config defaults from an XML resource, fetches remote values, copies ad
 * unit IDs and an ads on/off flag into StorageAss, and calls setAdAndLoad. setAdAndLoad preloads
 * two interstitial slots whose state lives in static fields, so any activity can call getAd or
 * getAdWithRandom and get control back through MyCallback. Native and banner helpers read their
 * unit IDs from the same StorageAss, and AppOpenAdManager holds one app-open ad that counts as
 * fresh for four hours. A failed fetch still starts loading, using whatever StorageAss returns,
 * since only the fetch-success path writes it here.
 */
package com.valvolix.pautostatussaver.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import c6.e_2;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.valvolix.pautostatussaver.R;
import com.valvolix.pautostatussaver.other.StorageAss;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import m4.f_2;
import m4.h_2;
import m4.l_2;
import m4.r_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import app.ads.identity.ap;
import app.ads.identity.ar;
import app.ads.identity.bo;
import app.ads.identity.cs;
import app.ads.identity.da0;
import app.ads.identity.en;
import app.ads.identity.eo;
import app.ads.identity.ep;
import app.ads.identity.gr;
import app.ads.identity.ho;
import app.ads.identity.hr;
import app.ads.identity.hs;
import app.ads.identity.jo;
import app.ads.identity.ko;
import app.ads.identity.l40;
import app.ads.identity.m40;
import app.ads.identity.mn;
import app.ads.identity.nn;
import app.ads.identity.p10;
import app.ads.identity.qu;
import app.ads.identity.s10;
import app.ads.identity.sr;
import app.ads.identity.tn;
import app.ads.identity.tq;
import app.ads.identity.uq;
import app.ads.identity.wi;
import app.ads.identity.xq;
import app.ads.identity.yq;
import app.ads.identity.zq;

import q8.d_2;
import q8.i_2;
import q8.m_2;

import r8.g_2;
import r8.k_2;

import u4.h1_2;

import v4.a_2;
import v4.b_2;

import z4.c_2;

/**
 * Acts as both the Application and the receiver of activity and process lifecycle events; nearly
 * all state is static, so activities reach ads through class methods rather than through the
 * instance.
 */
public class AssMob extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * True from the moment an interstitial reports it is on screen until it is dismissed or fails
     * to show; only the callbacks in getAd set and clear it.
     */
    public static boolean checkShowInter=false;
    private static ArrayList<Integer> random_list = new ArrayList<>();
    public Activity thisAct;
    /**
     * Assigned in fireRC and read again inside its completion callback, so the callback depends on
     * fireRC having assigned it first.
     */
    public d_2 mFirebaseRemoteConfig;

    /**
     * Created in onCreate before fireRC; every loader here reads unit IDs and the on/off flag from
     * it, so a static call made before onCreate assigns it would throw a NullPointerException.
     */
    public static StorageAss storageAss;

    /**
     * Updated in onActivityStarted to the most recently started activity; nothing clears it when
     * that activity stops.
     */
    public static Activity currentActivity;
    /**
     * The Application itself, assigned first in onCreate because the SDK setup block and
     * createAd/createAd2 use it as their context.
     */
    public static Context ctx;
    public static MyCallback callback;
    private static ProgressDialog dialog;
    /**
     * Per-slot in-flight flags: each is set just before a load request and cleared by that
     * request's loaded or failed callback, so a second call while one is pending returns at once
     * instead of sending a duplicate request.
     */
    public static boolean interLoading1, nativeLoading1, interLoading2, nativeLoading2;
    public static AppOpenAdManager appOpenAdManager;
    public static String random_json;
    /**
     * Copied from storageAss in setAdAndLoad; showMediumBannerAd and the app-open show path check
     * it, while the interstitial, native and regular banner paths do not.
     */
    public static boolean adsOnOff = true;
    /**
     * goNext is false only while an app-open ad is on screen; each exit from showAdIfAvailable
     * sets it back to true.
     */
    public static boolean showAdTwo = false, goNext = true;
    /**
     * Native ad slots read by showNativeAd; in this class only myNativeAd is filled, by
     * loadNativeAd.
     */
    private static c_2 myNativeAd, myNativeAd2;
    /**
     * Point at the views of the last NativeAdView passed through populateNativeAdView and are
     * overwritten on each call.
     */
    public static TextView tv_headline, tv_body, buttonAd;
    public static View ad_view;
 
   /**
    * Raw values from the last successful remote-config fetch; the loaders read the copies saved in
    * storageAss, not these fields.
    */
   public static String in_id,in_id_mob, ban_id, ban_id_mob,
      openApp_id,openApp_id_mob, admob_app_id,app_id_mob, native_id, native_id_mob;

    /**
     * Two independent interstitial slots: slot 1 loads the "interstitial_mob" unit and slot 2 the
     * "interstitial" unit, and each is nulled after it is shown so an ad is used once.
     */
    public static a_2 interstitialAd,interstitialAd2;

   
    /**
     * Order matters: ctx must be set before the SDK setup uses it, lifecycle callbacks must be
     * registered before activities start so currentActivity is tracked, and storageAss must exist
     * before fireRC, whose callbacks write to it and call setAdAndLoad.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        AssMob.ctx = this;
        registerActivityLifecycleCallbacks(this);
        i7.d_2.e(ctx);

        // Empty listener: nothing here waits for SDK setup to finish, since ad loads start later
        // from the remote-config callbacks.
        r4.b_2 initializationListener = new r4.b_2() {
            @Override
            public void onInitializationComplete(r4.a_2 initializationStatus) {

            }
        };
        // Mobile ads SDK initialization
        ar settingManager = ar.b();
        // Three cases under the lock: if flag d is set the listener is queued, if flag e is set it
        // is called at once with settingManager.a(), otherwise d is set and the setup below runs.
        synchronized (settingManager.b) {
            if (settingManager.d) {
                ar.b().a.add(initializationListener);
            } else if (settingManager.e) {
                initializationListener.onInitializationComplete(settingManager.a());
            } else {
                // Set before the work below so a caller that takes the lock later queues its
                // listener instead of repeating the setup.
                settingManager.d = true;
                ar.b().a.add(initializationListener);
                if (ctx == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    if (p10.b == null) {
                        p10.b = new p10();
                    }
                    p10.b.a(ctx, null);
                    settingManager.d(ctx);
                    settingManager.c.Z1(new zq(settingManager));
                    settingManager.c.g2(new s10());
                    settingManager.c.i();
                    settingManager.c.W0(null, new o5.b_2<>(null));
                    hs.c(ctx);
                    cs<Boolean> initializationFlag = hs.n3;
                    // When flag hs.n3 is off and the string from settingManager.c() does not end
                    // in "0", an xq object is stored in g and the listener is run through a yq
                    // task posted to da0.b.
                    if (!ko.d.c.a(initializationFlag).booleanValue() && !settingManager.c().endsWith("0")) {
                        h1_2.g("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new xq(settingManager);
                        da0.b.post(new yq(settingManager, initializationListener, 0));
                    }
                } catch (RemoteException e) {
                    // The failure is only logged and startup continues; the listener added above
                    // is not called from this path.
                    h1_2.k("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // Registers this instance for process-level events; onMoveToForeground is its only handler
        // and it is empty.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        storageAss = new StorageAss(this);
        fireRC();
    }

    /**
     * Builds the remote-config settings, loads in-app defaults from R.xml.remote_config_params,
     * then starts fetch-and-activate; ad IDs are copied out only when that chain completes, so
     * interstitial preloading starts from its callbacks.
     */
    private void fireRC() {
        i7.d_2 firebaseApp = i7.d_2.b();
        firebaseApp.a();
        mFirebaseRemoteConfig = firebaseApp.d.a(m_2.class).c();
        i_2.b_2 settingsBuilder = new i_2.b_2();
        settingsBuilder.a = 0;
        i_2 settings = new i_2(settingsBuilder, null);
        d_2 remoteConfig = mFirebaseRemoteConfig;
        // Applies the settings asynchronously on remoteConfig.c; the code below does not wait for
        // that task.
        c6.l_2.c(remoteConfig.c, new q8.c_2(remoteConfig, settings));

        // Read the default values from the XML resource
        Context context = remoteConfig.a;
        // A key that appears in more than one entry keeps the value from the last one, since put
        // overwrites.
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser xml = resources.getXml(R.xml.remote_config_params);
                int eventType = xml.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                // A small state machine: a start tag records its name, text under key or value is
                // captured, and the closing entry tag commits the pair. Example:
                // <entry><key>banner</key><value>x</value></entry> puts "banner" to "x" once, at
                // </entry>.
                for (; eventType != XmlResourceParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlResourceParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlResourceParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            // Reset after each entry so one with a missing tag cannot reuse the
                            // key or value of the entry before it.
                            key = null;
                            value = null;
                        }
                        // Clearing the tag name on every end tag means text between tags is not
                        // taken as a key or value.
                        tagName = null;
                    } else if (eventType == XmlResourceParser.TEXT && tagName != null) {
                        switch (tagName) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            // Text under any tag other than key or value is logged and ignored.
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse error stops reading, but pairs already committed stay in defaults and are
            // still applied below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        // The labelled block lets the JSON failure path skip the defaults write without leaving
        // fireRC, so the fetch below still runs.
        setDefaults:
        {
            r8.f_2 defaultsContainer;
            try {
                defaultsContainer = new r8.f_2(new JSONObject(defaults), r8.f_2.f, new JSONArray(), new JSONObject());
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                c6.l_2.e(null);
                break setDefaults;
            }
            remoteConfig.f.c(defaultsContainer).p(i4.m_2.r);
        }

        // Fetch and activate the remote values
        com.google.firebase.remoteconfig.internal.a_2 fetchHandler = remoteConfig.g;
        // Reads a stored "minimum_fetch_interval_in_seconds" value, falling back to the handler's
        // constant, and passes it to the g_2 fetch step; q8.b_2 then runs on remoteConfig.c once
        // the fetch is done.
        long minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds",
                com.google.firebase.remoteconfig.internal.a_2.i);
        fetchHandler.e.b().j(fetchHandler.c, new g_2(fetchHandler, minimumFetchInterval)).p(p8.b_2.r)
                .q(remoteConfig.c, new q8.b_2(remoteConfig))
                .b(new c6.d_2<Boolean>() {
                    @Override
                    public void onComplete(c6.i_2<Boolean> task) {
                        // Only a successful task copies IDs and calls setAdAndLoad; a task that
                        // completes without success skips this whole block.
                        if (task.o()) {
                            task.l().booleanValue();
                            in_id = mFirebaseRemoteConfig.a("interstitial");
                            ban_id = mFirebaseRemoteConfig.a("banner");
                            openApp_id = mFirebaseRemoteConfig.a("app_open");
                            admob_app_id = mFirebaseRemoteConfig.a("admob_app_id");
                            native_id = mFirebaseRemoteConfig.a("native");

                            random_json = mFirebaseRemoteConfig.a("random");

                            in_id_mob = mFirebaseRemoteConfig.a("interstitial_mob");
                            ban_id_mob = mFirebaseRemoteConfig.a("banner_mob");
                            openApp_id_mob = mFirebaseRemoteConfig.a("app_open_mob");
                            app_id_mob = mFirebaseRemoteConfig.a("app_id_mob");
                            native_id_mob = mFirebaseRemoteConfig.a("native_mob");

                            // Read "adsOnOff" as a boolean, falling back to the defaults
                            k_2 getHandler = mFirebaseRemoteConfig.h;
                            String activeValue = k_2.c(getHandler.c, "adsOnOff");
                            boolean adsEnabled = true;
                            // Resolves the flag from the active value first, then the in-app
                            // default. Example: an active value matching k_2.f gives false; no
                            // active value and a default matching k_2.e gives true; a default
                            // matching neither, or no default at all, logs a Boolean type warning
                            // and gives false.
                            readAdsOnOff:
                            {
                                if (activeValue != null) {
                                    if (k_2.e.matcher(activeValue).matches()) {
                                        getHandler.a("adsOnOff", k_2.b(getHandler.c));
                                        break readAdsOnOff;
                                    }
                                    if (k_2.f.matcher(activeValue).matches()) {
                                        getHandler.a("adsOnOff", k_2.b(getHandler.c));
                                        adsEnabled = false;
                                        break readAdsOnOff;
                                    }
                                }
                                String defaultValue = k_2.c(getHandler.d, "adsOnOff");
                                if (defaultValue != null) {
                                    if (!k_2.e.matcher(defaultValue).matches()) {
                                        if (!k_2.f.matcher(defaultValue).matches()) {
                                            k_2.d("adsOnOff", "Boolean");
                                        }
                                        adsEnabled = false;
                                    }
                                } else {
                                    k_2.d("adsOnOff", "Boolean");
                                    adsEnabled = false;
                                }
                            }

                            // Saving before setAdAndLoad matters because the loaders read these
                            // stored values, not the static fields assigned above.
                            storageAss.setInterstitialID(in_id);
                            storageAss.setBannerID(ban_id);
                            storageAss.setApp_openID(openApp_id);
                            storageAss.setNativeID(native_id);
                            storageAss.setApp_ID(admob_app_id);
                            storageAss.setApp_adsOnOff(adsEnabled);

                            storageAss.setInterstitial_mob(in_id_mob);
                            storageAss.setBanner_mob(ban_id_mob);
                            storageAss.setApp_open_mob(openApp_id_mob);
                            storageAss.setNativea_mob(native_id_mob);
                            storageAss.setApp_id_mob(app_id_mob);
                            setAdAndLoad();

                        }
                    }
                })
                .d(new e_2() {
                    // A failed fetch still starts preloading, using whatever storageAss already
                    // returns.
                    @Override
                    public void onFailure(Exception e) {
                        setAdAndLoad();
                    }
                });
    }

    /**
     * True when either interstitial slot holds a loaded ad, meaning getAd would show one rather
     * than call back at once.
     */
    public static boolean checkInterLoaded() {
        return (interstitialAd!=null || interstitialAd2!=null);
    }

    /**
     * Passes for 2 of the 7 possible values, so about 2 in 7 calls (roughly 29%) return true.
     */
    public static boolean checkMyRandom() {
        int myRand = getRandom();
        Log.d("@random", "--" + myRand);
        return (myRand == 2 || myRand == 5);
    }


    public static int getRandom() {
        Random r = new Random();
        // nextInt(7) yields 0..6 and the +1 shifts that to 1..7 inclusive.
        return r.nextInt((7 - 1) + 1) + 1;
    }

    /**
     * Computes an anchored adaptive banner size on API 30 and above; older versions get the fixed
     * m4.g_2.i size. Width comes from the host view, or from the window when the view has no width
     * yet.
     */
    public static m4.g_2 getAdSize(Activity activity, View hostView) {
        // Determine the screen width (less decorations) to use for the ad width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();

            float density = activity.getResources().getDisplayMetrics().density;


            float adWidthPixels = hostView.getWidth();
            // A host view that has not been measured reports width 0, so the full window width is
            // used instead.
            if (adWidthPixels == 0) {
                adWidthPixels = bounds.width();
            }
            // Converts pixels to density-independent units, e.g. 1080 px at density 3.0 gives 360.
            int adWidth = (int) (adWidthPixels / density);

            // Anchored adaptive size for the current orientation
            Resources resources = (activity.getApplicationContext() != null
                    ? activity.getApplicationContext() : activity).getResources();
            DisplayMetrics displayMetrics;
            int screenHeight;
            if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                    && resources.getConfiguration() != null) {
                screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
            } else {
                screenHeight = -1;
            }
            m4.g_2 adSize;
            if (screenHeight == -1) {
                adSize = m4.g_2.q;
            } else {
                // Height is capped at 15% of screen height and at 90, then floored at 50. Example:
                // width 360 takes the last branch, round(360/320*50)=56; on a 640-high screen the
                // cap is min(90, 96)=90, so the size is 360x56.
                int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
                int adHeight;
                // Width bands pick the ratio: above 655 scales from 728x90, above 632 is fixed 81,
                // above 526 scales from 468x60, above 432 is fixed 68, and narrower widths scale
                // from 320x50. Example: width 700 gives round(700/728*90)=87, which a 400-high
                // screen caps to min(90, 60)=60.
                if (adWidth > 655) {
                    adHeight = Math.round(adWidth / 728.0F * 90.0F);
                } else if (adWidth > 632) {
                    adHeight = 81;
                } else if (adWidth > 526) {
                    adHeight = Math.round(adWidth / 468.0F * 60.0F);
                } else if (adWidth > 432) {
                    adHeight = 68;
                } else {
                    adHeight = Math.round(adWidth / 320.0F * 50.0F);
                }
                // The min with the cap comes first and the max with 50 second, so 50 wins even
                // when the cap is lower, as on screens 329 units high or less, where 15% rounds
                // below 50.
                adSize = new m4.g_2(adWidth, Math.max(Math.min(adHeight, maxHeight), 50));
            }
            adSize.d = true;
            return adSize;
        }

        return m4.g_2.i;
    }

    /**
     * True only when there is an active network and it reports connected.
     */
    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isConnected());
    }

    /**
     * Holds one app-open ad with its load time and busy flags; a loaded ad is treated as usable
     * for four hours after loadTime.
     */
    public static class AppOpenAdManager {

        private o4.a_2 appOpenAd = null;
        private boolean isLoadingAd = false;
        private boolean isShowingAd = false;

        private o4.a_2 appOpenAd2 = null;
        private boolean isLoadingAd2 = false;

        /**
         * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
         */
        private long loadTime = 0, loadTime2 = 0;

        public AppOpenAdManager() {
        }

        /**
         * Returns early while a request is pending or a fresh ad is held; otherwise requests an ad
         * for storageAss.getApp_open_mob() and records the load time on success.
         */
        public void loadAd(Context context) {
            if (isLoadingAd || isAdAvailable()) {
                return;
            }
            Log.d("@app","---ad-");

            // With no ad, or one older than four hours, a new one is loaded.
            if (appOpenAd == null || !wasLoadTimeLessThanNHoursAgo(4)) {

                // Set before the request and cleared in both load callbacks, or below when the
                // request cannot be made; a missed clear would block all later loads.
                isLoadingAd = true;
                tq requestBuilder = new tq();
                // Adds this fixed string to list d of the request builder before the request is
                // built; loadNativeAd adds the same string.
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                uq adRequest = new uq(requestBuilder);
                String adUnitId = storageAss.getApp_open_mob();

                o4.a_2.a_3 loadCallback = new o4.a_2.a_3() {
                    @Override
                    public void onAdLoaded(o4.a_2 ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(l_2 loadAdError) {
                        isLoadingAd = false;
                    }

                };
                i5.m_2.i(context, "Context cannot be null.");
                i5.m_2.i(adUnitId, "adUnitId cannot be null.");
                s10 adapterCreator = new s10();
                mn requestParcelFactory = mn.a;
                try {
                    nn adSize = nn.r();
                    ho clientFactory = jo.f.b;
                    // Builds the stub that sends the request; a null stub means nothing can be
                    // sent, so the else branch clears isLoadingAd.
                    ep appOpenAdManagerStub = new bo(clientFactory, context, adSize, adUnitId, adapterCreator)
                            .d(context, false);
                    tn orientation = new tn(1);
                    if (appOpenAdManagerStub != null) {
                        appOpenAdManagerStub.p2(orientation);
                        // The callback wrapper is attached before I3 sends the request, so the
                        // result reaches loadCallback.
                        appOpenAdManagerStub.V0(new wi(loadCallback, adUnitId));
                        appOpenAdManagerStub.I3(requestParcelFactory.a(context, adRequest));
                    } else {
                        isLoadingAd = false;
                    }
                } catch (RemoteException e) {
                    isLoadingAd = false;
                    h1_2.l("#007 Could not call remote method.", e);
                }
            }
        }

        /**
         * Example: numHours 4 gives a limit of 3,600,000*4 = 14,400,000 ms; with loadTime still 0,
         * because nothing has loaded, the difference is the full current time and far exceeds that
         * limit.
         */
        private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        private boolean wasLoadTimeLessThanNHoursAgo2(long numHours) {
            long dateDifference = (new Date()).getTime() - this.loadTime2;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        /**
         * True only for a non-null ad loaded within the last four hours; a stale ad counts as
         * unavailable even while appOpenAd still refers to it.
         */
        private boolean isAdAvailable() {

            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
        }

        private void showAdIfAvailable(@NonNull final Activity activity) {
            showAdIfAvailable(
                    activity,
                    new OnShowAdCompleteListener() {
                        @Override
                        public void onShowAdComplete() {

                        }
                    });
        }

        /**
         * Skipped while an ad is showing or when ads are off; with no fresh ad the listener runs
         * at once and a load starts; otherwise the full-screen callback is attached and the ad is
         * shown.
         */
        private void showAdIfAvailable(
                @NonNull final Activity activity,
                @NonNull final OnShowAdCompleteListener onShowAdCompleteListener) {

            // On this early return onShowAdCompleteListener is not called, so a caller waiting on
            // it does not resume from this path.
            if (isShowingAd || !adsOnOff) {
                return;
            }
            Log.d("@abcd","--shoeapp");

            if (!isAdAvailable()) {
                goNext = true;
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity);
                return;
            }
            Log.d("@abcd","--shoeapp---2");
            // The callback is set before showing so that dismissal and show failure both clear the
            // ad, reset isShowingAd and goNext, and notify the listener; only dismissal also
            // starts the next load.
            appOpenAd.a(
                    new m4.k_2() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            appOpenAd = null;
                            isShowingAd = false;
                            goNext = true;
                            onShowAdCompleteListener.onShowAdComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(m4.a_2 adError) {
                            appOpenAd = null;
                            isShowingAd = false;
                            goNext = true;
                            onShowAdCompleteListener.onShowAdComplete();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            goNext = false;
                        }
                    });

            // Set before b(activity) so a second call during the show returns at the guard above.
            isShowingAd = true;
            appOpenAd.b(activity);
        }
    }

    /**
     * Process-level ON_START handler; it is empty, so coming back to the foreground triggers
     * nothing here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
    }


    /**
     * This and the other empty lifecycle methods below exist only to satisfy
     * ActivityLifecycleCallbacks.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    /**
     * Only start events update currentActivity, so it holds the last activity to become visible.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Refreshes adsOnOff from storage and starts both interstitial loads; each create call returns
     * early if its slot is already loading.
     */
    public static void setAdAndLoad() {
        adsOnOff = storageAss.getApp_adsOnOff();
        createAd();
        createAd2();
    }

    /**
     * Slot 1 loader: sends a request only when a unit ID is stored and the slot is empty; the
     * callbacks clear interLoading1 and either fill or null the slot.
     */
    public static void createAd() {
        if (interLoading1) {
            return;
        }
        if (storageAss.getInterstitial_mob() != null && interstitialAd == null) {
            interLoading1=true;
            Log.d("@ass", "-omAd Sstar1--"+storageAss.getInterstitial_mob());
            a_2.a(ctx, storageAss.getInterstitial_mob(), new f_2(new f_2.a_2()),
                    new b_2() {
                        @Override
                        public void onAdLoaded(a_2 loadedAd) {
                            Log.d("@ass", "-onAdLoaded1");
                            interLoading1=false;
                            interstitialAd = loadedAd;
                        }

                        @Override
                        public void onAdFailedToLoad(l_2 loadAdError) {
                            interstitialAd = null;
                            Log.d("@ass", "-le-"+loadAdError.b);
                            interLoading1 = false;
                        }
                    }
            );
        } else {
            Log.d("@ass", "-omAd Sstar1_field");
            interLoading1 = false;
            interstitialAd = null;
        }
    }

    /**
     * Slot 2 loader, following the same pattern as createAd but reading
     * storageAss.getInterstitialId(), the "interstitial" value saved in fireRC.
     */
    public static void createAd2() {
        Log.d("@ass", "-omAd inter22--");
        if (interLoading2) {
            return;
        }
        Log.d("@ass", "-omAd inter22 runing--");
        if (storageAss.getInterstitialId() != null && interstitialAd2 == null) {
            Log.d("@ass", "-omAd Sstar2");
            interLoading2 = true;
            a_2.a(ctx, storageAss.getInterstitialId(), new f_2(new f_2.a_2()),
                    new b_2() {
                        @Override
                        public void onAdLoaded(a_2 loadedAd) {
                            Log.d("@ass", "-onAdLoaded2");
                            interstitialAd2 = loadedAd;
                            interLoading2 = false;
                        }

                        @Override
                        public void onAdFailedToLoad(l_2 loadAdError) {
                            interstitialAd2 = null;
                            interLoading2 = false;
                            Log.d("@ass", "-onAdLoaded2---" + loadAdError.b);
                        }
                    }
            );
        } else {
            interstitialAd2 = null;
            interLoading2 = false;
        }
    }



    /**
     * Shows slot 1 if it is loaded, else slot 2, else calls back at once; the caller's callback
     * runs on dismissal, on a show failure, or immediately when neither slot holds an ad.
     */
    public static void getAd(final Activity activity, final MyCallback callback) {
        m4.k_2 fullScreenContentCallback;
        if (interstitialAd != null) {
            Log.d("@ass", "-interstitialAd1");
            interstitialAd.d(activity);
            fullScreenContentCallback = new m4.k_2() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The slot is cleared before the callback so a getAd call made from inside
                    // callbackCall does not reach this used ad; then only this slot is refilled.
                    interstitialAd = null;
                    callback.callbackCall();
                    checkShowInter=false;
                    createAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(m4.a_2 adError) {
                    interstitialAd = null;
                    checkShowInter=false;
                    callback.callbackCall();
                    Log.d("@ass", "-onAdFailedToShowFullScreenContent--" + adError.b);
                    createAd();
                }
                @Override
                public void onAdShowedFullScreenContent() {
                    checkShowInter=true;
                }
            };
            interstitialAd.b(fullScreenContentCallback);
            return;
        } else {
            if (interstitialAd2 != null) {
                Log.d("@ass", "-interstitialAd2");
                interstitialAd2.d(activity);
                interstitialAd2.b(new m4.k_2() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("@ass", "-onAdDismissedFullScreenContent22");
                        interstitialAd2 = null;
                        callback.callbackCall();
                        checkShowInter=false;
                        createAd2();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(m4.a_2 adError) {
                        Log.d("@ass", "--inter222-"+adError.b);
                        interstitialAd2 = null;
                        callback.callbackCall();
                        checkShowInter=false;
                        createAd2();
                    }
                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("@ass", "--inter222---showd");
                        checkShowInter=true;
                    }
                });
                return;
            } else {
                // With neither slot loaded the caller continues at once, and only slot 2 gets a
                // new load here.
                callback.callbackCall();
                createAd2();
            }
        }


    }

    /**
     * Shows an interstitial on about 2 of 7 calls; otherwise, or when no ad is loaded, the
     * callback runs without delay.
     */
    public static void getAdWithRandom(final Activity activity, final MyCallback callback) {
        if (checkMyRandom()) {
            getAd(activity, callback);
        } else {
            callback.callbackCall();
        }
    }

    /**
     * Continuation passed to getAd and getAdWithRandom, called when the ad flow is over so the
     * caller can move on.
     */
    public interface MyCallback {
        void callbackCall();
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * Native loader for the myNativeAd slot using storageAss.getNativea_mob(); sets the loaded
     * listener, options and failure listener on a builder, builds the loader, then sends one
     * request.
     */
    public static void loadNativeAd(final Context context) {
        if (nativeLoading1) {
            return;
        }
        // nativeLoading1 is set here and cleared by both the loaded and the failed callbacks, or
        // when the load call itself fails.
        if (storageAss.getNativea_mob() != null && myNativeAd == null) {
            nativeLoading1 = true;
            String adUnitId = storageAss.getNativea_mob();
            i5.m_2.i(context, "context cannot be null");
            ho clientFactory = jo.f.b;
            // Each setter below is tried on its own; a RemoteException is logged and the build
            // continues without that piece.
            ap loaderBuilder = new eo(clientFactory, context, adUnitId, new s10()).d(context, false);
            c_2.c_3 nativeAdListener = new c_2.c_3() {
                @Override
                public void onNativeAdLoaded(c_2 loadedAd) {
                    nativeLoading1 = false;
                    // When an ad is already held, E() is called on its inner object before the
                    // slot is replaced.
                    if (myNativeAd != null) {
                        l40 previousAd = (l40) myNativeAd;
                        try {
                            previousAd.a.E();
                        } catch (RemoteException e) {
                            h1_2.h("", e);
                        }
                    }
                    myNativeAd = loadedAd;
                }
            };
            try {
                loaderBuilder.b1(new m40(nativeAdListener));
            } catch (RemoteException e) {
                h1_2.k("Failed to add google native ad listener", e);
            }
            r_2.a_2 videoOptionsBuilder = new r_2.a_2();
            videoOptionsBuilder.a = false;
            r_2 videoOptions = new r_2(videoOptionsBuilder);
            try {
                // The options, including the video options built just above, go on the builder
                // before b() builds the loader.
                loaderBuilder.y2(new qu(4, false, -1, false, 1, new sr(videoOptions), false, 0));
            } catch (RemoteException e) {
                h1_2.k("Failed to specify native ad options", e);
            }
            m4.c_2 adListener = new m4.c_2() {
                @Override
                public void onAdFailedToLoad(l_2 loadAdError) {
                    nativeLoading1 = false;
                }

            };
            try {
                loaderBuilder.Y0(new en(adListener));
            } catch (RemoteException e) {
                h1_2.k("Failed to set AdListener.", e);
            }
            m4.e_2 adLoader;
            try {
                adLoader = new m4.e_2(context, loaderBuilder.b(), mn.a);
            } catch (RemoteException e) {
                h1_2.h("Failed to build AdLoader.", e);
                // If building from loaderBuilder fails, a fallback loader is still made so the load
                // call below has an object to use.
                adLoader = new m4.e_2(context, new gr(new hr()), mn.a);
            }
            // Same request shape as the app-open load, including the fixed string added to list d.
            tq requestBuilder = new tq();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            uq adRequest = new uq(requestBuilder);
            try {
                // Sends the request through the loader's inner stub; if sending fails, the
                // in-flight flag is cleared so a later call can retry.
                adLoader.c.u0(adLoader.a.a(adLoader.b, adRequest));
            } catch (RemoteException e) {
                nativeLoading1 = false;
                h1_2.h("Failed to load ad.", e);
            }
        } else {
            nativeLoading1 = false;
        }

    }


    /**
     * Catches any exception from building the banner, for example a host view that is not a
     * RelativeLayout, and only logs it; unlike showMediumBannerAd it does not check adsOnOff.
     */
    public static void showBannerAd(final Activity activity, final View m_banner) {
            try {
                showBanneerAd1(activity, m_banner);

            } catch (Exception ex) {
                Log.d("@banner", "--" + ex.getMessage());
            }
    }

    /**
     * Shows the fixed-size banner only when the remote flag has ads enabled.
     */
    public static void showMediumBannerAd(final Activity activity, final View m_banner) {


        if (adsOnOff) {
            showMidumBanneerAd1(activity, m_banner);
        }

    }

    /**
     * Prefers myNativeAd, then myNativeAd2; the ad is not cleared after display, so repeated calls
     * show the same ad. With neither slot filled, myLay is hidden and a load starts, so a later
     * call can show the result.
     */
    public static void showNativeAd(final Activity activity, final FrameLayout frameLayout, ConstraintLayout myLay) {
        if (myNativeAd != null) {
            @SuppressLint("InflateParams") NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                    .inflate(R.layout.ad_m_native, null);
            populateNativeAdView(myNativeAd, adView);
            // Clearing first keeps the frame holding a single ad view.
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
            Log.d("@ass", "native1");
        } else if (myNativeAd2 != null) {
            @SuppressLint("InflateParams") NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                    .inflate(R.layout.ad_m_native, null);
            populateNativeAdView(myNativeAd2, adView);
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
            Log.d("@ass", "native2");
        } else {
            myLay.setVisibility(View.GONE);
            loadNativeAd(activity);
        }
    }

    /**
     * Registers the asset views with the NativeAdView, fills them from the ad, and calls
     * setNativeAd last so the registered views are in place when the ad is bound.
     */
    public static void populateNativeAdView(c_2 nativeAd, NativeAdView adView) {
        tv_headline = adView.findViewById(R.id.ad_headline);
        ad_view = adView.findViewById(R.id.ad_view);
        tv_body = adView.findViewById(R.id.ad_body);
        buttonAd = adView.findViewById(R.id.ad_call_to_action);


        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        // The cast to l40 expects an ad delivered by loadNativeAd's listener; the headline text is
        // set even when it is null.
        TextView headlineView = (TextView) adView.getHeadlineView();
        l40 nativeAdImpl = (l40) nativeAd;
        String headline;
        try {
            headline = nativeAdImpl.a.t();
        } catch (RemoteException e) {
            h1_2.h("", e);
            headline = null;
        }
        headlineView.setText(headline);

        String body;
        try {
            body = nativeAdImpl.a.k();
        } catch (RemoteException e) {
            h1_2.h("", e);
            body = null;
        }
        // A missing body or call-to-action hides the view with INVISIBLE, keeping its layout
        // space, while a missing icon uses GONE, which frees it.
        if (body == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            TextView bodyView = (TextView) adView.getBodyView();
            String bodyText;
            // The body is read a second time for the text; if this read fails, the view stays
            // visible with null text.
            try {
                bodyText = nativeAdImpl.a.k();
            } catch (RemoteException e) {
                h1_2.h("", e);
                bodyText = null;
            }
            bodyView.setText(bodyText);
        }

        String callToAction;
        try {
            callToAction = nativeAdImpl.a.o();
        } catch (RemoteException e) {
            h1_2.h("", e);
            callToAction = null;
        }
        if (callToAction == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            TextView callToActionView = (TextView) adView.getCallToActionView();
            String callToActionText = null;
            try {
                callToActionText = nativeAdImpl.a.o();
            } catch (RemoteException e) {
                h1_2.h("", e);
            }
            callToActionView.setText(callToActionText);
        }

        // nativeAdImpl.c holds the icon; when present, its drawable b is shown.
        if (nativeAdImpl.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

        Log.d("@ass", "native1---------");

    }


    /**
     * Builds a new banner on each call with the stored banner ID and replaces the host's children;
     * nothing happens when no ID is stored.
     */
    private static void showBanneerAd1(Activity activity, View m_banner) {
        if(storageAss.getBanner_mob()!=null){
            Log.d("@banner","--999--"+storageAss.getBanner_mob());
            h_2 adView = new h_2(activity);
            adView.setAdUnitId(storageAss.getBanner_mob());
            
            m4.g_2 adSize;
            // getAdSize makes the same version check; this one picks the fixed size directly on
            // older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                adSize = getAdSize(activity, m_banner);
            }else {
                adSize = m4.g_2.i;
            }
            Log.d("@banner","--load1");
            adView.setAdSize(adSize);
           
            ((RelativeLayout) m_banner).removeAllViews();
            ((RelativeLayout) m_banner).addView(adView);

            // The load starts before the listener is attached on the next statement.
            f_2 adRequest = new f_2(new f_2.a_2());
            adView.a(adRequest);
           
            adView.setAdListener(new m4.c_2(){
                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        Log.d("@banner","---adOp--");
                    }
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.d("@banner","---load--");
                    }
                    @Override
                    public void onAdFailedToLoad(l_2 error) {
                        super.onAdFailedToLoad(error);
                        Log.d("@banner","---failed--");
                    }
            });
        }
    }
    /**
     * Medium banner at the fixed m4.g_2.m size; the host's existing children are not removed, so
     * each call adds another banner view.
     */
    private static void showMidumBanneerAd1(Activity activity, View m_banner) {
        if(storageAss.getBanner_mob()!=null){
            h_2 adView = new h_2(activity);
            adView.setAdUnitId(storageAss.getBanner_mob());
                       
            m4.g_2 adSize = m4.g_2.m;
            adView.setAdSize(adSize);
            ((RelativeLayout) m_banner).addView(adView);

            f_2 adRequest = new f_2(new f_2.a_2());
            adView.a(adRequest);
           
            adView.setAdListener(new m4.c_2(){
                    @Override
                    public void onAdFailedToLoad(l_2 error) {
                        super.onAdFailedToLoad(error);
                        Log.d("@banner","-11-");
                    }
            });
        }
    }


}
