/*
 * Holds process-wide state for the splash and exit app lists. This includes hex ciphertexts that
 * AESUtils.decrypt turns into request URL parts, the privacy and account links that the parsers
 * overwrite on each response, three static lists, and helpers for connectivity and
 * SharedPreferences. Preferences go to a file named after the app_name string resource and to the
 * files "splash", "splash2" and "exit", the last three holding per-package boolean flags. Every
 * setter writes with commit, so it blocks until the write finishes.
 */
package tool.go.filemanager.apkpure.splashexit.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import tool.go.filemanager.apkpure.R;
import tool.go.filemanager.apkpure.splashexit.modal.AppList;

public class Globals {

    /**
     * Each parser builds its URL as the decrypted strURL, then its section half, then a slash,
     * then the decrypted APP_ID.
     */
    public static String strURL = "0D8D47B532CCFE9C851D288E5F4AA306F4A2B3BF36670B9F1A1486E6DD170D7314C26B2BDCE267A6709DC2D41497C623";
    public static String strURLToken = "0D8D47B532CCFE9C851D288E5F4AA306F4A2B3BF36670B9F1A1486E6DD170D734C30EA10933AC93D1089ABE10A1506180CC8EE72A457C3AAA35F79627FD13728";

    /**
     * One half per section: the exit parser uses EXIT_HALF, and the two splash parsers use
     * SPLASH_HALF and SPLASH_HALF2.
     */
    public static String EXIT_HALF = "23E743CA8ED013A651E51ECB3058B684473B7E44BAC1582860B4197069E448CE";
    public static String SPLASH_HALF = "23E743CA8ED013A651E51ECB3058B684F8FF15599000B9B3636E9250CD48F60E";
    public static String SPLASH_HALF2 = "23E743CA8ED013A651E51ECB3058B684230092274A63621D01582DADBD806229";

    public static String APP_ID = "7A9963D79E6BA2EA2C6D4D8805604779";

    /**
     * Null until a parser's response sets them from "privacy_link" and "ac_link". Whichever
     * response arrives last decides the value.
     */
    public static String privacyPolicy;
    public static String accountLink;

    /**
     * False when there is no active network or it is not connected. The context is dereferenced
     * directly, so it must not be null.
     */
    public static Boolean CheckNet(Context context) {
        ConnectivityManager con = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = con.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Returns "" for a null context or for a key that was never stored.
     */
    public static String getPrefString(Context c, String key) {
        if (c != null) {
            SharedPreferences prefs = c.getSharedPreferences(
                    c.getString(R.string.app_name), Context.MODE_PRIVATE);
            return prefs.getString(key, "");
        } else {
            return "";
        }
    }

    /**
     * Unlike getPrefString, this dereferences c with no null check.
     */
    public static void setPrefString(Context c, String key, String value) {
        SharedPreferences prefs = c.getSharedPreferences(
                c.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void setPrefBoolean(Context c, String key, boolean value) {
        SharedPreferences prefs = c.getSharedPreferences(
                c.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Writes to the "splash" file, where the splash parser sets a package's flag to true once that
     * app is found installed.
     */
    public static void setPrefBooleans(Context c, String key, boolean value) {
        SharedPreferences prefs = c.getSharedPreferences("splash",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * False for a null context or an unset key. The splash parser counts an uninstalled app into
     * mCount only while its flag here is false.
     */
    public static Boolean getPrefBooleans(Context c, String key) {
        if (c != null) {
            SharedPreferences prefs = c.getSharedPreferences("splash",
                    Context.MODE_PRIVATE);
            return prefs.getBoolean(key, false);
        } else {
            return false;
        }
    }

    /**
     * Same as setPrefBooleans but in the "splash2" file, which the second splash parser uses.
     */
    public static void setPrefBooleans2(Context c, String key, boolean value) {
        SharedPreferences prefs = c.getSharedPreferences("splash2",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Read by the second splash parser when deciding whether an uninstalled app adds to its
     * mCount.
     */
    public static Boolean getPrefBooleans2(Context c, String key) {
        if (c != null) {
            SharedPreferences prefs = c.getSharedPreferences("splash2",
                    Context.MODE_PRIVATE);
            return prefs.getBoolean(key, false);
        } else {
            return false;
        }
    }

    /**
     * Counterpart in the "exit" file, written by the exit parser for apps found installed.
     */
    public static void setPrefBooleane(Context c, String key, boolean value) {
        SharedPreferences prefs = c.getSharedPreferences("exit",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * False for a null context or an unset key. The exit parser counts an uninstalled app only
     * while this is false.
     */
    public static Boolean getPrefBooleane(Context c, String key) {
        if (c != null) {
            SharedPreferences prefs = c.getSharedPreferences("exit",
                    Context.MODE_PRIVATE);
            return prefs.getBoolean(key, false);
        } else {
            return false;
        }
    }


    /**
     * Writes into the same app_name file as setPrefBoolean.
     */
    public static void setRateClick(Context c, String key, boolean value) {
        SharedPreferences prefs = c.getSharedPreferences(
                c.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Static lists shared across the process, one per section. Nothing in this class fills them.
     */
    public static ArrayList<AppList> splashAppList = new ArrayList<AppList>();
    public static ArrayList<AppList> splashAppList2 = new ArrayList<AppList>();
    public static ArrayList<AppList> exitAppList = new ArrayList<AppList>();
}
