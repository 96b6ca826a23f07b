/*
 * Stores the app's settings in one private SharedPreferences file named "MyPREFERENCES", using a
 * typed getter and setter for each key. The favourites list and the CON_LIST list are saved as
 * JSON strings through Gson. Every setter goes through the single editor that the constructor
 * creates. List helpers follow a read, change, write pattern: they load the whole list, change it
 * in memory, then write it all back.
 */
package com.valvolix.pautostatussaver.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class StorageAss {

    /**
     * Keys are instance fields rather than static constants, so they can only be reached through
     * an instance. Changing a key's string value orphans any value already saved under the old
     * key.
     */
    private String FAV_LIST = "FAV_LIST";
    public String CON_LIST = "CON_LIST";

    public String MSG = "MSG";
    public String SER = "SER";
    private String AUTO_DELETE = "AUTO_DELETE";
    private String THEME_MODE = "THEME_MODE";

    /**
     * The stored key is the doubled string and not the field name, so changing the string resets
     * the first-run flag on existing installs.
     */
    private String APP_FIRST = "APP_FIRST_APP_FIRST";
    public String REPLY = "REPLY";
    private String AUTO_SAVER = "AUTO_SAVER";

    public String interstitial = "interstitial";
    public String banner = "banner";
    public String nativea = "nativea";
    public String app_open = "app_open";
    public String app_id = "app_id";
    public String adsOnOff = "adsOnOff";
    public String banner_mob = "banner_mob";
    public String nativea_mob = "nativea_mob";
    public String app_open_mob = "app_open_mob";
    public String app_id_mob = "app_id_mob";
    public String interstitial_mob = "interstitial_mob";

    private String GRID = "GRID";

    /**
     * Static and never written to preferences, so it lives only as long as the process and is
     * shared by every instance.
     */
    public static Bitmap cropBitMap;
    public SharedPreferences sharedPref;
    /**
     * One editor is reused by every setter, so any puts still pending are sent together with the
     * next commit or apply.
     */
    public SharedPreferences.Editor editor;

    public StorageAss(Context context) {
        // StatusSaveService opens this same file by name to read "wa_status_uri" and "when", so
        // renaming it breaks that service.
        sharedPref = context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        editor = sharedPref.edit();
    }


    /**
     * Returns an empty list when the key is absent. Otherwise it returns a newly parsed list on
     * each call, so changing the result persists nothing until saveFavList is called.
     */
    public ArrayList<String> getFavList() {

        ArrayList<String> favList = new ArrayList<>();
        Gson gson = new Gson();
        String json = sharedPref.getString(FAV_LIST, null);

        if (json != null) {
            // The anonymous TypeToken subclass keeps the ArrayList<String> generic type, which
            // erasure would otherwise lose, so Gson can rebuild string elements.
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            favList = gson.fromJson(json, type);
        }
        return favList;
    }


    /**
     * Does not check for duplicates: adding the same path twice stores it twice.
     */
    public void addFavToList(String path) {
        ArrayList<String> favList = getFavList();
        favList.add(path);
        saveFavList(favList);
    }

    public void saveFavList(ArrayList<String> favList) {
        Gson gson = new Gson();
        String json = gson.toJson(favList);
        editor.putString(FAV_LIST, json);
        editor.apply();
    }

    /**
     * List.remove(Object) drops only the first match, and nothing is written when the path is
     * absent.
     */
    public void removeFavToList(String path) {
        ArrayList<String> favList = getFavList();
        if (favList.contains(path)) {
            favList.remove(path);
            saveFavList(favList);
        }
    }

    /**
     * Uses the same JSON round trip as getFavList and returns an empty list when nothing has been
     * saved.
     */
    public ArrayList<String> getCON_LIST() {

        ArrayList<String> conList = new ArrayList<>();
        Gson gson = new Gson();
        String json = sharedPref.getString(CON_LIST, null);

        if (json != null) {
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            conList = gson.fromJson(json, type);
        }
        return conList;
    }

    public void setCON_LIST(ArrayList<String> conList) {
        Gson gson = new Gson();
        String json = gson.toJson(conList);
        editor.putString(CON_LIST, json);
        editor.apply();
    }


    //basic=========================


    public void setMSG(String message) {
        // commit writes synchronously, so the apply that follows has no new changes left to queue.
        editor.putString(MSG, message);
        editor.commit();
        editor.apply();
    }

    public void setSER(boolean bool) {
        editor.putBoolean(SER, bool);
        editor.commit();
        editor.apply();
    }


    public String getMSG() {


        // Both branches give the same result: the stored message, or "" when the key is missing or
        // empty.
        if (sharedPref.getString(MSG, "").isEmpty()) {
            return "";
        } else {
            return sharedPref.getString(MSG, "");
        }

    }


    public boolean getSER() {

        return sharedPref.getBoolean(SER, false);
    }


    public void setAutoDelete(boolean autoDelete) {
        editor.putBoolean(AUTO_DELETE, autoDelete);
        editor.apply();
    }

    public boolean getAUTO_DELETE() {
        return sharedPref.getBoolean(AUTO_DELETE, false);
    }

    public void setTheme(boolean dark) {
        editor.putBoolean(THEME_MODE, dark);
        editor.apply();
    }

    public boolean getTheme() {
        return sharedPref.getBoolean(THEME_MODE, false);
    }


    public void setAppFirstTime(boolean firstTime) {
        editor.putBoolean(APP_FIRST, firstTime);
        editor.apply();
    }

    public boolean getAppFirstTime() {
        // Defaults to true, so a fresh install reads as first run until setAppFirstTime(false) is
        // saved.
        return sharedPref.getBoolean(APP_FIRST, true);
    }

    public String getREPLY() {
        // With no saved reply mode, callers receive "Every".
        return sharedPref.getString(REPLY, "Every");
    }

    public void setReply(String reply) {
        editor.putString(REPLY, reply);
        editor.commit();
        editor.apply();
    }

    public void setAppAutoSaver(boolean autoSaver) {
        editor.putBoolean(AUTO_SAVER, autoSaver);
        editor.apply();
    }

    public boolean getAppAutoSaver() {
        return sharedPref.getBoolean(AUTO_SAVER, false);
    }

    public String getApp_ID() {

        // Some ad ID getters default to the literal text "null" and others to "", so callers must
        // treat both as "not set".
        return sharedPref.getString(app_id, "null");
    }

    public void setApp_ID(String ID) {
        editor.putString(app_id, ID);
        editor.commit();
        editor.apply();
    }

    public String getBannerId() {

        return sharedPref.getString(banner, "null");
    }

    public void setBannerID(String ID) {
        editor.putString(banner, ID);
        editor.commit();
        editor.apply();
    }


    public String getNativeId() {

        return sharedPref.getString(nativea, "null");
    }

    public void setNativeID(String ID) {
        editor.putString(nativea, ID);
        editor.commit();
        editor.apply();
    }

    public String getInterstitialId() {

        return sharedPref.getString(interstitial, "");
    }

    public void setInterstitialID(String ID) {
        editor.putString(interstitial, ID);
        editor.commit();
        editor.apply();
    }

    public String getApp_openId() {

        return sharedPref.getString(app_open, "null");
    }

    public void setApp_openID(String ID) {
        editor.putString(app_open, ID);
        editor.commit();
        editor.apply();
    }


    public boolean getApp_adsOnOff() {

        // Ads count as on until a false value is saved.
        return sharedPref.getBoolean(adsOnOff, true);
    }

    public void setApp_adsOnOff(boolean adsOn) {
        editor.putBoolean(adsOnOff, adsOn);
        editor.commit();
        editor.apply();
    }


    public String getBanner_mob() {

        return sharedPref.getString(banner_mob, "");
    }

    public void setBanner_mob(String ID) {
        editor.putString(banner_mob, ID);
        editor.commit();
        editor.apply();
    }


    public String getNativea_mob() {

        return sharedPref.getString(nativea_mob, "null");
    }

    public void setNativea_mob(String ID) {
        editor.putString(nativea_mob, ID);
        editor.commit();
        editor.apply();
    }

    public String getApp_open_mob() {

        return sharedPref.getString(app_open_mob, "null");
    }

    public void setApp_open_mob(String ID) {
        editor.putString(app_open_mob, ID);
        editor.commit();
        editor.apply();
    }

    public String getApp_id_mob() {

        return sharedPref.getString(app_id_mob, "");
    }

    public void setApp_id_mob(String ID) {
        editor.putString(app_id_mob, ID);
        editor.commit();
        editor.apply();
    }

    public String getInterstitial_mob() {

        return sharedPref.getString(interstitial_mob, "");
    }

    public void setInterstitial_mob(String ID) {
        editor.putString(interstitial_mob, ID);
        editor.commit();
        editor.apply();
    }


    public int getAppGrid() {
        // Grid column count defaults to 3 when none is saved.
        return sharedPref.getInt(GRID, 3);
    }

    public void setAppGrid(int grid) {
        editor.putInt(GRID, grid);
        editor.apply();
    }
}
