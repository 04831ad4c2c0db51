package tool.go.filemanager.apkpure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tool.go.filemanager.apkpure.splashexit.activity.FirstSplashActivity;
import tool.go.filemanager.apkpure.splashexit.activity.SecondSplashActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensSecondSplashAfterFiveSeconds() {
        AppHost.setOnline(true);
        Activity splash = AppHost.launch();
        assertTrue(splash instanceof FirstSplashActivity);
        AppHost.run(4800);
        assertNull(AppHost.followNext());
        AppHost.run(300);
        assertTrue(splash.isFinishing());
        assertEquals(SecondSplashActivity.class, AppHost.followNext().getClass());
    }
}
