/*
 * Launches the app through AppHost and checks the first splash screen. A back press is ignored,
 * list one is cached under splash_json by 4800 ms, and the screen finishes and opens the second
 * splash only after about five seconds. The token test captures System.out to watch the token
 * request. An offline launch leaves the gm preference at 0. The first online launch logs the token
 * and the posted app and package names and sets gm to 1. Later launches send nothing more.
 */
package tool.go.filemanager.apkpure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import tool.go.filemanager.apkpure.splashexit.activity.FirstSplashActivity;
import tool.go.filemanager.apkpure.splashexit.activity.SecondSplashActivity;
import tool.go.filemanager.apkpure.splashexit.global.Globals;

public class SplashTest extends AppTest {

    @Test
    public void splashCachesListOneAndOpensSecondSplashAfterFiveSeconds() {
        Activity splash = AppHost.launch();
        assertTrue(splash instanceof FirstSplashActivity);
        splash.onBackPressed();
        // The 4800 and 300 steps bracket the five-second delay: nothing has started by 4800 ms,
        // and the second splash has started by 5100 ms.
        AppHost.run(4800);
        assertFalse(splash.isFinishing());
        assertNull(AppHost.followNext());
        assertTrue(Globals.getPrefString(splash, "splash_json").contains("one 6"));
        AppHost.run(300);
        assertTrue(splash.isFinishing());
        assertEquals(SecondSplashActivity.class, AppHost.followNext().getClass());
    }

    @Test
    public void tokenWaitsForAnOnlineLaunchAndIsSentOnce() {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            AppHost.setOnline(false);
            AppHost.launch();
            AppHost.run(500);
            assertEquals("0", gm());
            AppHost.setOnline(true);
            AppHost.launch();
            assertTrue(AppHost.until(() -> printed.toString().contains("token received")));
            assertTrue(printed.toString().contains("app_name=File+Manager&package_name=tool.go.filemanager.apkpure"));
            assertEquals("1", gm());
            AppHost.launch();
            AppHost.run(500);
            // Splitting on the message gives one more piece than there are matches, so subtracting
            // 1 counts the sends, which must stay at one.
            assertEquals(1, printed.toString().split("token received").length - 1);
        } finally {
            System.setOut(out);
        }
    }

    private static String gm() {
        return AppHost.app().getSharedPreferences(AppHost.app().getPackageName(), Context.MODE_PRIVATE).getString("gm", "");
    }
}
