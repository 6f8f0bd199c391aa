/*
 * Static helpers that keep app state in one private SharedPreferences file, opened afresh from the
 * given Context on every call. Each setter writes through an editor and ends with commit(), which
 * saves synchronously before returning, so a value can be read as soon as the call ends. setUser
 * and removeUser act on the same fourteen profile keys, while the token, cart flag, export address
 * and status bar height change only through their own setters, the generic ones, remove or clear.
 * The generic typed accessors share this file with the named keys, so passing a name such as "uid"
 * reads or overwrites that same entry.
 */
package com.yd.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.yd.ggj.model.UserBean;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Shared preferences
 */
public class PrefsUtil {

    /**
     * Every method opens this file name; changing it leaves all values saved under the old name
     * unreachable.
     */
    private static final String PREFS_NAME = "myprefs";

    public static void setChangeCart(Context context,boolean isChange) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_change",isChange);
        editor.commit();
    }

    public static boolean getChangeCart(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns true until false has been stored, so a fresh install reads as changed.
        return prefs.getBoolean("is_change", true);
    }

    public static void setToken(Context context,String token) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("token",token);
        editor.commit();
    }


    /**
     * Writes the same "uid" key that setUser fills and removeUser empties.
     */
    public static void setUserId(Context context,String uid) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("uid",uid);
        editor.commit();
    }
    public static String getUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns an empty string both when no user was ever stored and after removeUser.
        return prefs.getString("uid", "");
    }

    public static String getVipDate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString("vip_date", "");
    }

    public static String getExportAdr(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString("isexportadr", "");
    }

    public static void setExportAdr(Context context,String adr) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("isexportadr",adr);
        editor.commit();
    }

    public static String getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Unlike the user fields this defaults to null, and neither setUser nor removeUser touches
        // this key; only setToken, remove or clear change it.
        return prefs.getString("token", null);
    }

    public static String getIsVip(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to null only if never written: after removeUser this returns an empty string,
        // and after setUser the text form of getIs_vip().
        return prefs.getString("is_vip", null);
    }


    /**
     * Overwrites each profile key with an empty string instead of deleting it, so string getters
     * with an empty default cannot tell a removed user from one never stored.
     */
    public static void removeUser(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("uid", "");
        editor.putString("avatar", "");
        editor.putString("now_money", "");
        editor.putString("integral", "");
        editor.putString("nickname", "");
        editor.putString("phone", "");
        editor.putString("pay_count", "");
        editor.putString("sign_num", "");
        editor.putString("sign_count", "");
        editor.putString("status", "");
        editor.putString("couponCount", "");
        editor.putString("like", "");
        editor.putString("vip_date", "");
        editor.putString("is_vip", "");
        editor.commit();
    }


    /**
     * Writes all fourteen fields in one editor so a single commit saves them together.
     */
    public static void setUser(Context context, UserBean user) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("uid", user.getUid());
        editor.putString("avatar", user.getAvatar());
        // Appending "" turns each numeric or object value into text; a null reference would be
        // stored as the text "null".
        editor.putString("now_money", user.getNow_money() + "");
        editor.putString("integral", user.getIntegral() + "");
        editor.putString("nickname", user.getNickname());
        editor.putString("phone", user.getPhone());
        editor.putString("pay_count", user.getPay_count() + "");
        editor.putString("sign_num", user.getSign_num() + "");
        editor.putString("sign_count", user.getSign_count() + "");
        editor.putString("status", user.getStatus() + "");
        editor.putString("couponCount", user.getCouponCount() + "");
        editor.putString("like", user.getLike() + "");
        editor.putString("vip_date", user.getVip_date() + "");
        editor.putString("is_vip", user.getIs_vip() + "");
        editor.commit();
    }


    /*
     * 设置记录数据
     * @param context Context
     * @param name    String
     * @param values  String
     */
    public static void setString(Context context, String name, String values) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(name, values);
        editor.commit();
    }

    /*
     * 读取记录数据
     * @param context Context
     * @param name    Strings
     */
    public static String getString(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Falls back to an empty string when the key is absent; if the key holds another type, for
        // example one written by setInt, SharedPreferences throws ClassCastException.
        return prefs.getString(name, "");
    }


    public static void setStatusBarHeight(Context context,int StatusBarHeight) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("StatusBarHeight", StatusBarHeight);
        editor.commit();
    }

    public static int getStatusBarHeight(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns 0 when no height has been saved.
        return prefs.getInt("StatusBarHeight", 0);
    }


    /*
     * 设置记录数据
     * @param context Context
     * @param name    String
     * @param values  int
     */
    public static void setInt(Context context, String name, int values) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(name, values);
        editor.commit();
    }

    /*
     * 设置记录数据
     * @param context Context
     * @param name    String
     * @param values  long
     */
    public static void setLong(Context context, String name, long values) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(name, values);
        editor.commit();
    }

    /*
     * 读取记录数据，默认 0
     * @param context Context
     * @param name    Strings
     */
    public static int getInt(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns 0 when the key is absent, so a stored 0 and a missing key read the same.
        return prefs.getInt(name, 0);
    }

    /*
     * 读取记录数据，默认 0
     * @param context Context
     * @param name    Strings
     */
    public static long getLong(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getLong(name, 0);
    }

    /*
     * 设置记录数据
     * @param context Context
     * @param name    String
     */
    public static void setBoolean(Context context, String name, Boolean values) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // values is unboxed for putBoolean, so passing null throws NullPointerException.
        editor.putBoolean(name, values);
        editor.commit();
    }

    /*
     * 读取记录数据，默认 true
     * @param context Context
     * @param name    Strings
     */
    public static boolean getBoolean(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to true, like getChangeCart; store false explicitly to read false.
        return prefs.getBoolean(name, true);
    }

    /*
     * 记录集合，以 # 分隔
     * @param context Context
     * @param name    String
     * @param values  Strings
     */
    public static void setStrArray(Context context, String name, ArrayList<String> values) {
        // Builds the joined text by appending each element and then '#': ["a","b"] gives "a#b#".
        String t = "";
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A null or empty list writes nothing, so the earlier value under this name stays.
        if (values != null && values.size() > 0) {
            Iterator i = values.iterator();
            while (i.hasNext()) {
                // An element that itself contains '#' comes back from getStrArray as several
                // elements.
                String obj = (String) i.next();
                t += obj;
                t += "#";
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(name, t);
            editor.commit();
        }
    }

    public static String[] getStrArray(Context context, String Name) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key yields "0", so the method returns the one-element array ["0"] rather than
        // an empty array.
        String tmp = prefs.getString(Name, "0");
        // String.split drops trailing empty strings, so "a#b#" comes back as ["a","b"].
        return tmp.split("#");
    }


    /*
     * 删除记录数据
     * @param context Context
     * @param name    String
     */
    public static void remove(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // After removal each getter returns its default again.
        editor.remove(name);
        editor.commit();
    }

    /*
     清除数据
     * @param context Context

     */
    public static void clear(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Removes every key in the file, including the token and status bar height, not only the
        // profile fields.
        editor.clear();
        editor.commit();
    }

}
