/*
 * Drives the exit flow and the privacy page through Robolectric. Pressing back on the main screen
 * must start the more-apps screen for a result with request code 1001. That screen must fill its
 * grid with six apps, and its arrow must finish it with RESULT_OK only after a delay. Passing that
 * result back must then finish the main screen too. The privacy test sets the shared Globals link
 * before WebActivity starts and expects the first content view, a WebView, to have loaded exactly
 * that address.
 */
package tool.go.filemanager.apkpure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import tool.go.filemanager.apkpure.activities.MainActivity;
import tool.go.filemanager.apkpure.splashexit.activity.MoreAppsActivity;
import tool.go.filemanager.apkpure.splashexit.activity.WebActivity;
import tool.go.filemanager.apkpure.splashexit.global.Globals;

public class MoreAppsTest extends AppTest {

    @Test
    public void mainScreenBackOpensMoreAppsWhoseArrowClosesBoth() {
        Activity main = AppHost.start(new Intent(AppHost.app(), MainActivity.class));
        main.onBackPressed();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1001, request.requestCode);

        Activity more = AppHost.start(request.intent);
        RecyclerView grid = more.findViewById(R.id.rvAppList);
        assertTrue(AppHost.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6));
        more.findViewById(R.id.fl_arrow).performClick();
        // The arrow does not close the screen at once, so the close must wait for something that
        // AppHost.run lets happen within 1300 ms.
        assertFalse(more.isFinishing());
        AppHost.run(1300);
        assertTrue(more.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());

        // Robolectric does not return results between activities on its own, so the more-apps
        // result is handed to the main screen here.
        shadowOf(main).receiveResult(request.intent, shadowOf(more).getResultCode(), null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void privacyPageLoadsThePrivacyLink() {
        Globals.privacyPolicy = "http://127.0.0.1/privacy";
        Activity web = AppHost.start(new Intent(AppHost.app(), WebActivity.class));
        WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1/privacy", shadowOf(view).getLastLoadedUrl());
    }
}
