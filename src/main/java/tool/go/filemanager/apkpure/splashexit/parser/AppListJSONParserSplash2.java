/*
 * Fetches the second splash app list with Volley and passes it to the calling context, which must
 * implement AppListListener. SelectAllAppsSplash2 decrypts the URL parts and saves the raw
 * response under "splash_json2". It then updates the shared links in Globals and filters the
 * "data" array through SetAppListPropertiesFromJSONArraySplash2. That filter removes installed
 * apps, resets and refreshes the static counters, and flags installed packages in the "splash2"
 * preferences. Errors anywhere along this path give the listener null.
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

public class AppListJSONParserSplash2 {

    /**
     * Shared by every instance through static storage and zeroed when each parse begins.
     */
    public static int mCount = 0;
    public static int mNotInstalledCount = 0;
    public static int mInstalledCount = 0;

    /**
     * Set from the context on each delivery of a result.
     */
    AppListListener objAppListListener;

    /**
     * One request queue, on the application context, serves every call.
     */
    private static RequestQueue queue;

    /**
     * Turns each entry whose package is not installed into an AppList, taking the package name
     * from after the first "id=" in application_link. Installed entries only raise
     * mInstalledCount. An exception from any entry returns null for the whole array. Example: with
     * eight uninstalled and unflagged entries, the list holds eight and mNotInstalledCount is 8,
     * but mCount stops at 6.
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArraySplash2(Context context, JSONArray arrayObj) {
        ArrayList<AppList> applist = new ArrayList<AppList>();

        // Zeroed so that only this array's entries are counted.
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
                        // Only uninstalled apps among the first six that are still unflagged in
                        // "splash2" raise mCount.
                        if (!Globals.getPrefBooleans2(context, arrayObj.getJSONObject(i).getString("application_link").split("id=")[1])) {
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
                    // Installed apps seen after the sixth uninstalled one are not flagged.
                    if (mNotInstalledCount < 7) {
                        Globals.setPrefBooleans2(context, arrayObj.getJSONObject(i).getString("application_link").split("id=")[1], true);
                    }

                }
            }
            return applist;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Any package that getApplicationInfo cannot find yields false.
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
        void OnAppListReceivedSplash2(ArrayList<AppList> applist);
    }

    /**
     * Non-blocking: it queues a GET and the listener receives the list, or null, later.
     */
    public void SelectAllAppsSplash2(final Context context) {
        try {
            // Built once on the application context and shared by all later calls.
            if (queue == null) {
                queue = Volley.newRequestQueue(context.getApplicationContext());
            }
            JSONObject jsonobj = new JSONObject();

            // Only SPLASH_HALF2 distinguishes this URL from those of the other parsers.
            String url = AESUtils.decrypt(Globals.strURL) + AESUtils.decrypt(Globals.SPLASH_HALF2) + "/" + AESUtils.decrypt(Globals.APP_ID);

            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, jsonobj,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("reponse hr ====", response.toString());

                                if (response != null) {
                                    // Stored before parsing, so the raw JSON is kept even when a
                                    // field is missing.
                                    Globals.setPrefString(context, "splash_json2", response.toString());

                                    // Shared Globals fields that any parser's latest response
                                    // overwrites.
                                    Globals.privacyPolicy = response.getString("privacy_link");
                                    Globals.accountLink = response.getString("ac_link");

                                    // Throws when "data" is absent or not an array, which leads to
                                    // the catch and null.
                                    JSONArray arrayObj = response.getJSONArray("data");

                                    if (arrayObj != null) {
                                        // The cast requires the context to implement this class's
                                        // AppListListener.
                                        objAppListListener = (AppListListener) context;
                                        objAppListListener
                                                .OnAppListReceivedSplash2(SetAppListPropertiesFromJSONArraySplash2(context, arrayObj));
                                    }
                                } else {
                                    objAppListListener = (AppListListener) context;
                                    objAppListListener
                                            .OnAppListReceivedSplash2(null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                                objAppListListener = (AppListListener) context;
                                objAppListListener
                                        .OnAppListReceivedSplash2(null);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley routes network and response failures here, and the listener gets
                    // null.
                    Log.e("Error", "Error: " + error.getMessage());

                    objAppListListener = (AppListListener) context;
                    objAppListListener
                            .OnAppListReceivedSplash2(null);
                }
            });

            queue.add(jsObjRequest);
        } catch (Exception e) {
            // Handles errors raised before the request is queued, such as decryption or request
            // construction.
            e.printStackTrace();

            objAppListListener = (AppListListener) context;
            objAppListListener
                    .OnAppListReceivedSplash2(null);
        }

    }
}
