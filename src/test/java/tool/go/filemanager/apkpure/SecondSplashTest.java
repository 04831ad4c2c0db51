/*
 * Starts the second splash screen and waits until its grid shows seven rows of list one. Tapping
 * the third row, named one 2, must start a VIEW intent for that package's Play Store page.
 * Pressing the start button must finish the screen and lead to ThirdSplashActivity.
 */
package tool.go.filemanager.apkpure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import tool.go.filemanager.apkpure.splashexit.activity.SecondSplashActivity;
import tool.go.filemanager.apkpure.splashexit.activity.ThirdSplashActivity;

public class SecondSplashTest extends AppTest {

    @Test
    public void showsListOneOpensTappedAppAndStartsTheHub() {
        Activity second = AppHost.start(new Intent(AppHost.app(), SecondSplashActivity.class));
        RecyclerView grid = second.findViewById(R.id.rvAppList);
        assertTrue(AppHost.until(() -> grid.getChildCount() == 7));
        // Index 2 holds one 2, so the rows keep the list order starting from one 0.
        View row = grid.getChildAt(2);
        assertEquals("one 2", ((TextView) row.findViewById(R.id.txt_explore_app_name)).getText().toString());
        row.performClick();
        Intent view = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg("one", 2), view.getDataString());

        second.findViewById(R.id.btn_start).performClick();
        assertTrue(second.isFinishing());
        assertEquals(ThirdSplashActivity.class, AppHost.followNext().getClass());
    }
}
