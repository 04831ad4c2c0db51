/*
 * Fetches the exit-section app list with Volley and hands it to the calling context, which must
 * implement AppListListener. SelectAllAppsExit builds the URL from decrypted Globals parts and
 * saves the raw response under "exit_json". It then copies the privacy and account links into
 * Globals and passes the "data" array to SetAppListPropertiesFromJSONArrayExit. That method keeps
 * only apps not installed on the device, resets and refreshes the static counters, and flags
 * installed apps in the "exit" preferences. Every failure path reports null to the listener.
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

public class AppListJSONParserExit {

    /**
     * Static, so all instances share it. It is set back to 0 at the start of each parse, so the
     * initial 6 holds only until the first parse.
     */
    public static int mCount = 6;
    public static int mNotInstalledCount = 0;
    public static int mInstalledCount = 0;

    /**
     * Reassigned from the context on each callback rather than set at construction.
     */
    AppListListener objAppListListener;

    /**
     * One request queue, on the application context, serves every call.
     */
    private static RequestQueue queue;

    /**
     * Installed apps are left out of the list but counted in mInstalledCount, and each other entry
     * becomes an AppList. The package name is the text after the first "id=" in application_link.
     * A link without "id=", or a missing field, throws, and the whole method returns null instead
     * of a partial list. Example: entries that are installed, absent and unflagged, then absent
     * and flagged give a list of two, with mInstalledCount 1, mNotInstalledCount 2 and mCount 1.
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArrayExit(Context context, JSONArray arrayObj) {
        ArrayList<AppList> applist = new ArrayList<AppList>();

        // Reset before the loop so the counts describe this array only.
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
                        if (!Globals.getPrefBooleane(context, arrayObj.getJSONObject(i).getString("application_link").split("id=")[1])) {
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
                    // Once six uninstalled entries have been seen, later installed apps are no
                    // longer flagged.
                    if (mNotInstalledCount < 7) {
                        Globals.setPrefBooleane(context, arrayObj.getJSONObject(i).getString("application_link").split("id=")[1], true);
                    }
                }
            }
            return applist;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, and
     * that maps to false.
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
        void OnAppListReceivedExit(ArrayList<AppList> applist);
    }

    /**
     * Returns once the request is queued. The listener is called later from Volley's response
     * delivery, which is the main thread by default.
     */
    public void SelectAllAppsExit(final Context context) {
        try {
            // Created lazily on the application context and then reused by every later call from
            // any instance.
            if (queue == null) {
                queue = Volley.newRequestQueue(context.getApplicationContext());
            }
            JSONObject jsonobj = new JSONObject();

            // Differs from the splash parsers only in EXIT_HALF, so only the section path changes.
            String url = AESUtils.decrypt(Globals.strURL) + AESUtils.decrypt(Globals.EXIT_HALF) + "/" + AESUtils.decrypt(Globals.APP_ID);

            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, jsonobj,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("reponse hr ====", response.toString());

                                if (response != null) {
                                    // The raw JSON is stored before any field is read, so it is
                                    // kept even if a later getString throws.
                                    Globals.setPrefString(context, "exit_json", response.toString());

                                    // getString throws when the key is missing, which sends
                                    // control to the catch and reports null.
                                    Globals.privacyPolicy = response.getString("privacy_link");
                                    Globals.accountLink = response.getString("ac_link");

                                    // A missing or non-array "data" makes getJSONArray throw,
                                    // which also ends in the catch with null.
                                    JSONArray arrayObj = response.getJSONArray("data");

                                    if (arrayObj != null) {
                                        // The context must implement this class's AppListListener
                                        // or the cast throws. A null result from the filter
                                        // reaches the listener as null.
                                        objAppListListener = (AppListListener) context;
                                        objAppListListener
                                                .OnAppListReceivedExit(SetAppListPropertiesFromJSONArrayExit(context, arrayObj));
                                    }
                                } else {
                                    objAppListListener = (AppListListener) context;
                                    objAppListListener
                                            .OnAppListReceivedExit(null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                                objAppListListener = (AppListListener) context;
                                objAppListListener
                                        .OnAppListReceivedExit(null);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors, HTTP error statuses and unparseable bodies reported by
                    // Volley all end here.
                    Log.e("Error", "Error: " + error.getMessage());

                    objAppListListener = (AppListListener) context;
                    objAppListListener
                            .OnAppListReceivedExit(null);
                }
            });

            queue.add(jsObjRequest);
        } catch (Exception e) {
            // Covers failures before queuing, such as in decryption or request construction.
            e.printStackTrace();

            objAppListListener = (AppListListener) context;
            objAppListListener
                    .OnAppListReceivedExit(null);
        }
    }
}
