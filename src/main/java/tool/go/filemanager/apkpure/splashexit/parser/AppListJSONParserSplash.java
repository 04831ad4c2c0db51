/*
 * Fetches the first splash app list with Volley and delivers it to the calling context, which must
 * implement AppListListener. SelectAllAppsSplash decrypts the URL parts from Globals and saves the
 * raw response under "splash_json". It then sets the shared privacy and account links and passes
 * the "data" array to SetAppListPropertiesFromJSONArraySplash. That method drops installed apps,
 * resets and refreshes the static counters, and flags installed packages in the "splash"
 * preferences. Any failure is reported to the listener as null.
 */
package tool.go.filemanager.apkpure.splashexit.parser;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import tool.go.filemanager.apkpure.splashexit.global.AESUtils;
import tool.go.filemanager.apkpure.splashexit.global.Globals;
import tool.go.filemanager.apkpure.splashexit.modal.AppList;

public class AppListJSONParserSplash {

    /**
     * Static counters shared by all instances and reset at the start of every parse.
     */
    public static int mCount = 0;
    public static int mNotInstalledCount = 0;
    public static int mInstalledCount = 0;

    /**
     * Taken from the context each time a result is delivered.
     */
    AppListListener objAppListListener;

    /**
     * One request queue, on the application context, serves every call.
     */
    private static RequestQueue queue;

    /**
     * Builds an AppList for each entry whose package, the text after the first "id=" in
     * application_link, is not installed, and counts installed ones in mInstalledCount. Any
     * exception, such as a link without "id=" or a missing field, makes the method return null.
     * Example: if all five entries are uninstalled and the first two are flagged, the list holds
     * five, with mNotInstalledCount 5 and mCount 3.
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArraySplash(Context context, JSONArray arrayObj) {
        ArrayList<AppList> applist = new ArrayList<AppList>();

        // Cleared first so the counts reflect only this array.
        mCount = 0;
        mNotInstalledCount = 0;
        mInstalledCount = 0;
        try {
            for (int i = 0; i < arrayObj.length(); i++) {
                AppList list = new AppList();

                if (!isAppInstalled(context, arrayObj.getJSONObject(i).getString("application_link").split("id=")[1])) {
                    mNotInstalledCount += 1;
                    // Only the first six uninstalled entries can add to mCount.
                    if (mNotInstalledCount < 7) {
                        // A flag set to true earlier, while the app was installed, keeps it out of
                        // mCount even after the app is removed.
                        if (!Globals.getPrefBooleans(context, arrayObj.getJSONObject(i).getString("application_link").split("id=")[1])) {
                            mCount += 1;
                        }
                    }

                    list.setAppName(arrayObj.getJSONObject(i).getString("application_name"));
                    list.setAppUrl(arrayObj.getJSONObject(i).getString("application_link"));
                    list.setAppImage(arrayObj.getJSONObject(i).getString("icon_link"));
                    list.setAppDesc(arrayObj.getJSONObject(i).getString("desc"));

                    applist.add(list);
                } else {
                    mInstalledCount += 1;
                    // Installed apps are flagged only until six uninstalled entries have been
                    // counted.
                    if (mNotInstalledCount < 7) {
                        Globals.setPrefBooleans(context, arrayObj.getJSONObject(i).getString("application_link").split("id=")[1], true);
                    }

                }
            }
            return applist;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Absence is detected by the NameNotFoundException thrown from getApplicationInfo.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public interface AppListListener {
        void OnAppListReceivedSplash(ArrayList<AppList> applist);
    }

    /**
     * Queues the request and returns at once, and the result arrives later through the listener.
     */
    public void SelectAllAppsSplash(final Context context) {
        try {
            // Lazily created on the application context and reused by every call from any
            // instance.
            if (queue == null) {
                queue = Volley.newRequestQueue(context.getApplicationContext());
            }
            JSONObject jsonobj = new JSONObject();

            // Uses SPLASH_HALF as the section part, with the same base and APP_ID as the other
            // parsers.
            String url = AESUtils.decrypt(Globals.strURL) + AESUtils.decrypt(Globals.SPLASH_HALF) + "/" + AESUtils.decrypt(Globals.APP_ID);

            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, jsonobj,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                Log.e("reponse hr ====", response.toString());

                                if (response != null) {
                                    // Saved before any field is parsed, so the raw JSON survives a
                                    // later parse failure.
                                    Globals.setPrefString(context, "splash_json", response.toString());

                                    // These overwrite the values set by any other parser's
                                    // response.
                                    Globals.privacyPolicy = response.getString("privacy_link");
                                    Globals.accountLink = response.getString("ac_link");

                                    // A missing "data" key throws, so control goes to the catch
                                    // and null is reported.
                                    JSONArray arrayObj = response.getJSONArray("data");

                                    if (arrayObj != null) {
                                        // The cast fails if the context does not implement this
                                        // class's AppListListener.
                                        objAppListListener = (AppListListener) context;
                                        objAppListListener
                                                .OnAppListReceivedSplash(SetAppListPropertiesFromJSONArraySplash(context, arrayObj));
                                    }
                                } else {
                                    objAppListListener = (AppListListener) context;
                                    objAppListListener
                                            .OnAppListReceivedSplash(null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                                objAppListListener = (AppListListener) context;
                                objAppListListener
                                        .OnAppListReceivedSplash(null);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley failure, from the network or the response, reports null.
                    Log.e("Error", "Error: " + error.getMessage());

                    objAppListListener = (AppListListener) context;
                    objAppListListener
                            .OnAppListReceivedSplash(null);
                }
            });

            queue.add(jsObjRequest);
        } catch (Exception e) {
            // Catches setup failures before the request is queued, such as decryption or request
            // construction.
            e.printStackTrace();

            objAppListListener = (AppListListener) context;
            objAppListListener
                    .OnAppListReceivedSplash(null);
        }

    }
}
