/*
 * Checks the three JSON app-list parsers and the splash parser's network path against the test
 * server. Each parser turns a data array into AppList entries and leaves out apps the package
 * manager reports as installed. For each of those apps it sets a per-package flag in its own
 * preference, read back through getPrefBooleans, getPrefBooleans2 or getPrefBooleane. The splash
 * parser also fills static counters. Through SelectAllAppsSplash it fetches list one, caches the
 * raw body under splash_json and reports to an AppListListener activity. A missing key or a link
 * without an id gives null from the parse, and a missing file or a stopped server gives the
 * listener a null list.
 */
package tool.go.filemanager.apkpure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import tool.go.filemanager.apkpure.splashexit.global.Globals;
import tool.go.filemanager.apkpure.splashexit.modal.AppList;
import tool.go.filemanager.apkpure.splashexit.parser.AppListJSONParserExit;
import tool.go.filemanager.apkpure.splashexit.parser.AppListJSONParserSplash;
import tool.go.filemanager.apkpure.splashexit.parser.AppListJSONParserSplash2;

public class ParserTest extends AppTest {

    /**
     * A screen that hears list 1.
     */
    public static class Listener extends Activity implements AppListJSONParserSplash.AppListListener {
        /**
         * Set by the callback so request can wait for it; list stays null when the parser reports
         * a failure.
         */
        boolean heard;
        ArrayList<AppList> list;

        @Override
        public void OnAppListReceivedSplash(ArrayList<AppList> applist) {
            heard = true;
            list = applist;
        }
    }

    private final Context context = AppHost.app();

    /**
     * Starts the listener as a created activity, asks the splash parser for list one and waits
     * until the callback has run, failing if it never does.
     */
    private Listener request() {
        Listener listener = Robolectric.setupActivity(Listener.class);
        new AppListJSONParserSplash().SelectAllAppsSplash(listener);
        assertTrue(AppHost.until(() -> listener.heard));
        return listener;
    }

    @Test
    public void installedAppsAreLeftOutAndFlaggedInTheirListsFile() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = pkg("p", 1);
        shadowOf(context.getPackageManager()).installPackage(installed);
        JSONArray data = list("p", 3).getJSONArray("data");

        ArrayList<AppList> apps = new AppListJSONParserSplash().SetAppListPropertiesFromJSONArraySplash(context, data);
        // Of p 0, p 1 and p 2, only p 1 is installed. The splash parser keeps p 0 and p 2 in order
        // and flags p 1 alone, as the p 0 check at the end confirms.
        assertEquals("p 0,p 2", apps.get(0).getAppName() + "," + apps.get(1).getAppName());
        assertTrue(Globals.getPrefBooleans(context, pkg("p", 1)));
        // The same data run through the other two parsers again drops p 1 and flags it in each
        // parser's own preference.
        assertEquals(2, new AppListJSONParserSplash2().SetAppListPropertiesFromJSONArraySplash2(context, data).size());
        assertTrue(Globals.getPrefBooleans2(context, pkg("p", 1)));
        assertEquals(2, new AppListJSONParserExit().SetAppListPropertiesFromJSONArrayExit(context, data).size());
        assertTrue(Globals.getPrefBooleane(context, pkg("p", 1)));
        assertFalse(Globals.getPrefBooleans(context, pkg("p", 0)));
    }

    @Test
    public void newCountersCountTheFirstSixUninstalledAppsNotYetSeen() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = pkg("c", 7);
        shadowOf(context.getPackageManager()).installPackage(installed);
        Globals.setPrefBooleans(context, pkg("c", 2), true);
        new AppListJSONParserSplash().SetAppListPropertiesFromJSONArraySplash(context, list("c", 9).getJSONArray("data"));
        // The list has nine apps, c 0 to c 8, with c 7 installed, giving eight uninstalled and one
        // installed. Of the first six uninstalled apps, c 0 to c 5, c 2 is already marked as seen,
        // so mCount is 5.
        assertEquals(8, AppListJSONParserSplash.mNotInstalledCount);
        assertEquals(1, AppListJSONParserSplash.mInstalledCount);
        assertEquals(5, AppListJSONParserSplash.mCount);
    }

    @Test
    public void aMissingKeyOrALinkWithoutIdGivesNull() throws Exception {
        JSONArray data = list("b", 2).getJSONArray("data");
        // Dropping desc from one entry makes the whole parse return null rather than skipping that
        // entry.
        data.getJSONObject(1).remove("desc");
        assertNull(new AppListJSONParserSplash().SetAppListPropertiesFromJSONArraySplash(context, data));
        data = list("b", 2).getJSONArray("data");
        // A link with no id parameter fails the whole parse the same way.
        data.getJSONObject(0).put("application_link", "https://example.com/app");
        assertNull(new AppListJSONParserSplash().SetAppListPropertiesFromJSONArraySplash(context, data));
    }

    @Test
    public void aMissingListOrServerGivesNullAndNothingIsCached() {
        // Deleting the served file makes the request fail, and stopping the server makes the
        // connection fail. Neither case writes splash_json, which keeps its empty default.
        new File(folder.getRoot(), "splash1/apps.json").delete();
        assertNull(request().list);
        server.stop();
        assertNull(request().list);
        assertEquals("", Globals.getPrefString(context, "splash_json"));
    }

    @Test
    public void theRawJsonIsCachedEvenWhenParsingThenFails() throws Exception {
        String body = new JSONObject().put("data", new JSONArray()).toString();
        // An empty data array parses to nothing, yet the raw body is already stored, so the cache
        // is written before parsing.
        serve("splash1/apps.json", body);
        assertNull(request().list);
        assertEquals(body, Globals.getPrefString(context, "splash_json"));
    }
}
