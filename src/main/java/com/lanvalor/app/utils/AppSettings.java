/*
 * Wraps one private SharedPreferences file and reads and writes it in two ways. Typed save and get
 * helpers store primitives under keys the caller chooses and write synchronously with commit.
 * Model objects are turned into JSON with Gson and stored under fixed private keys using apply.
 * The primitive getters return a default for a missing key, and the model getters return a newly
 * built empty object instead of null. getInstance keeps one shared instance, although the public
 * constructor can also create more.
 */
package com.lanvalor.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanvalor.app.modal.date.DateListModal;
import com.lanvalor.app.modal.date.DateListModal1;
import com.lanvalor.app.modal.date.Stat;
import com.lanvalor.app.modal.date.SubscriptionPlanData;
import com.lanvalor.app.modal.date.TemplateDateModal;
import com.lanvalor.app.modal.user.UserModal;

public class AppSettings {
    /**
     * Public key names for callers to pass to the generic save and get methods; getToken reads
     * WOOYOU_ACCESS_TOKEN.
     */
    public static final String WOOYOU_ACCESS_TOKEN = "WOOYOU_ACCESS_TOKEN";
    public static final String WOOYOU_LAST_LOGIN = "WOOYOU_LAST_LOGIN";
    public static final String WOOYOU_LOGIN_STATE = "WOOYOU_LOGIN_STATE";
    public static final String WOOYOU_FB_LOGIN = "WOOYOU_FB_LOGIN";
    public static final String WOOYOU_INSTA_LOGIN = "WOOYOU_INSTA_LOGIN";
    public static final String WOOYOU_UBER_LOGIN = "WOOYOU_UBER_LOGIN";
    public static final String WOOYOU_OPENTTABLE_LOGIN = "WOOYOU_OPENTTABLE_LOGIN";
    public static final String WOOYOU_WHATSAPP_LOGIN = "WOOYOU_WHATSAPP_LOGIN";


    /**
     * Name of the preferences file; if it changes, earlier saved data is no longer read and every
     * getter returns its default.
     */
    private static String PREF_NAME = "WOOYOU_PROJECT";
    /**
     * Each model type is stored as a JSON string under its own key, so saving one model never
     * overwrites another.
     */
    private static String WOOYOUUSER = "wooyouuser";
    private static String WOOYOUUSER2 = "wooyouuser2";
    private static String WOOYOUSUBSCRIPTION = "wooyousubscription";
    private static String WOOYOUSUBSCRIPTION2 = "wooyousubscription2";
    private static String WOOYOUDateListModal = "WOOYOUDateListModal";
    private static String WOOYOUDateListModal1 = "WOOYOUDateListModal1";
    private static String WOOYOUUSERBlocked = "wooyouuserblocked";

    public static final String USERTABLEFIREBASE = "WooyouUser";
    public static final String CHATTABLEFIREBASE = "chats";
    public static final String MESSAGETABLEFIREBASE = "messages";

    public static final String DATEMESSAGETABLE = "datechat";

    public static int APPVERSION = 1;

    private static String WooYouTakeSubscription = "False";

    /**
     * Set once in the constructor; every method reads and writes through it.
     */
    SharedPreferences preferences;

    private static AppSettings appPreferences;

    /**
     * Instances made with the same file name share one underlying store, so writes through one are
     * seen by the others.
     */
    public AppSettings(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * Returns null when no token is stored, unlike getString, which returns an empty string.
     */
    public String getToken() {
        return preferences.getString(WOOYOU_ACCESS_TOKEN, null);
    }

    /**
     * Creates the instance on the first call only; later calls ignore their context argument and
     * return the cached object.
     */
    public static AppSettings getInstance(Context context) {
        if (appPreferences == null)
            appPreferences = new AppSettings(context);

        return appPreferences;
    }

    //save string value in prefrence
    public void saveString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes before returning, so the value is persisted by the time saveString
        // returns.
        editor.commit();
    }

    //get saved data from prefrence
    public String getString(String key) {
        // A missing key and a stored empty string both return "".
        return preferences.getString(key, "");
    }

    //save int value
    public void saveInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    //get saved int value from prefrence
    public int getInt(String key) {
        // A missing key returns 0, so it cannot be told apart from a stored 0; getBoolean and
        // getLong behave the same way with false and 0L.
        return preferences.getInt(key, 0);
    }

    //save boolean value
    public void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    //get saved boolean value from prefrence
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    //save long value
    public void saveLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    //get saved long value from prefrence
    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    /**
     * Removing a key that is not present does nothing, and the method always returns true.
     */
    public boolean clearKey(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
        return true;
    }

    /**
     * Erases every key in this file, including the token and all stored models; any exception is
     * swallowed and true is still returned.
     */
    public boolean clearSharedpref() {
        SharedPreferences.Editor editor = preferences.edit();
        try {
            editor.clear();
            editor.commit();

        } catch (Exception e) {
        }
        return true;
    }

    // GSON LIBRARY FOR SAVING USER TEMPLATE DATA

    public void saveTemplateModal(TemplateDateModal datauser) {
        Gson gson = new Gson();
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediate getTemplateModal already sees the new data.
        preferences.edit().putString(WOOYOUUSER2, gson.toJson(datauser)).apply();
    }

    public TemplateDateModal getTemplateModal() {
        // With no stored value, Gson receives null and returns null, which is replaced below by an
        // empty object so callers never get null.
        TemplateDateModal ooo = new Gson().fromJson(preferences.getString(WOOYOUUSER2, null), TemplateDateModal.class);
        if (ooo == null) {
            ooo = new TemplateDateModal();
        }
        return ooo;
    }

    public void saveSubscriptionPlan(SubscriptionPlanData datauser) {
        Gson gson = new Gson();
        preferences.edit().putString(WOOYOUSUBSCRIPTION2, gson.toJson(datauser)).apply();
    }

    public SubscriptionPlanData getSubscriptionPlan() {
        // Same empty-object fallback as the other model getters when no plan has been saved.
        SubscriptionPlanData ooo = new Gson().fromJson(preferences.getString(WOOYOUSUBSCRIPTION2, null), SubscriptionPlanData.class);
        if (ooo == null) {
            ooo = new SubscriptionPlanData();
        }
        return ooo;
    }

    public void savePersonDetail(UserModal datauser) {
        Gson gson = new Gson();
        // Overwrites the whole stored user with the full JSON of the given object; no fields are
        // merged with the older copy.
        preferences.edit().putString(WOOYOUUSER, gson.toJson(datauser)).apply();
    }

    public void saveDateListModal(DateListModal datauser) {
        Gson gson = new Gson();
        preferences.edit().putString(WOOYOUDateListModal, gson.toJson(datauser)).apply();
    }

    public void saveDateListModal1(DateListModal1 datauser) {
        Gson gson = new Gson();
        preferences.edit().putString(WOOYOUDateListModal1, gson.toJson(datauser)).apply();
    }

    public UserModal getPersonDetail() {
        // When no user is saved, this returns a default UserModal with its fields at their
        // constructor values rather than null.
        UserModal ooo = new Gson().fromJson(preferences.getString(WOOYOUUSER, null), UserModal.class);
        if (ooo == null) {
            ooo = new UserModal();
        }
        return ooo;
    }

    public DateListModal getDateListModal() {
        DateListModal ooo = new Gson().fromJson(preferences.getString(WOOYOUDateListModal, null), DateListModal.class);
        if (ooo == null) {
            ooo = new DateListModal();
        }
        return ooo;
    }

    public DateListModal1 getDateListModal1() {
        DateListModal1 ooo = new Gson().fromJson(preferences.getString(WOOYOUDateListModal1, null), DateListModal1.class);
        if (ooo == null) {
            ooo = new DateListModal1();
        }
        return ooo;
    }

    /**
     * Uses a different key from saveSubscriptionPlan, so the Stat and the plan data are stored and
     * replaced separately.
     */
    public void saveSubscription(Stat datauser) {
        Gson gson = new Gson();
        preferences.edit().putString(WOOYOUSUBSCRIPTION, gson.toJson(datauser)).apply();
    }

    public Stat getSubscription() {
        Stat ooo = new Gson().fromJson(preferences.getString(WOOYOUSUBSCRIPTION, null), Stat.class);
        if (ooo == null) {
            ooo = new Stat();
        }
        return ooo;
    }
}
