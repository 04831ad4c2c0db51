package tool.go.filemanager.apkpure;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import listserver.ListServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tool.go.filemanager.apkpure.splashexit.global.Globals;

/**
 * Each test starts online, against its own list server stand-in serving list 1 (7 apps), list 2
 * (3 apps) and the exit list (6 apps), with the app's static state as at a fresh start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected ListServer server;

    @Before
    public void startServer() throws Exception {
        Globals.splashAppList = new ArrayList<>();
        Globals.splashAppList2 = new ArrayList<>();
        Globals.exitAppList = new ArrayList<>();
        Globals.privacyPolicy = null;
        Globals.accountLink = null;
        serve("splash1/apps.json", list("one", 7).toString());
        serve("splash2/apps.json", list("two", 3).toString());
        serve("exit/apps.json", list("exit", 6).toString());
        server = new ListServer(folder.getRoot().toPath(), 0);
        AppHost.pointAt(server);
        AppHost.setOnline(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void serve(String path, String body) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A list in the server's format: apps "<name> 0".. with packages com.test.<name>0..
     */
    protected static JSONObject list(String name, int apps) throws Exception {
        JSONArray data = new JSONArray();
        for (int i = 0; i < apps; i++) {
            data.put(new JSONObject().put("application_name", name + " " + i)
                    .put("application_link", "https://play.google.com/store/apps/details?id=" + pkg(name, i))
                    .put("icon_link", "").put("desc", "about " + name + " " + i));
        }
        return new JSONObject().put("privacy_link", "http://127.0.0.1/privacy-" + name)
                .put("ac_link", "https://play.google.com/store/apps/developer?id=test").put("data", data);
    }

    protected static String pkg(String name, int i) {
        return "com.test." + name + i;
    }
}
