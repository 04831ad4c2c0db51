package tool.go.filemanager.apkpure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import tool.go.filemanager.apkpure.splashexit.activity.ExitActivity;
import tool.go.filemanager.apkpure.splashexit.activity.ThankYouActivity;
import tool.go.filemanager.apkpure.splashexit.global.Globals;

public class ExitTest extends AppTest {

    private Activity exit;
    private RecyclerView grid;

    private void startExit() {
        exit = AppHost.start(new Intent(AppHost.app(), ExitActivity.class));
        grid = exit.findViewById(R.id.rvAppList);
    }

    @Test
    public void showsTheExitListInThreeColumnsAndItsDialog() {
        startExit();
        assertTrue(AppHost.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6));
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        exit.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_dismiss).performClick();
        assertFalse(dialog.isShowing());

        exit.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_download).performClick();
        assertEquals("market://details?id=tool.go.filemanager.apkpure", shadowOf(AppHost.app()).getNextStartedActivity().getDataString());

        exit.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_nothanks).performClick();
        assertTrue(exit.isFinishing());
        Intent thanks = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(ThankYouActivity.class.getName(), thanks.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, thanks.getFlags());
    }

    @Test
    public void thankYouClosesAfterItsDelay() {
        Activity thanks = AppHost.start(new Intent(AppHost.app(), ThankYouActivity.class));
        AppHost.run(1500);
        assertFalse(thanks.isFinishing());
        AppHost.run(600);
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void offlineTheListComesFromTheCachedJsonAndWithoutItTheNoDataImage() throws Exception {
        AppHost.setOnline(false);
        startExit();
        assertEquals(View.VISIBLE, exit.findViewById(R.id.iv_nodata).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());

        Globals.setPrefString(AppHost.app(), "exit_json", list("saved", 4).toString());
        startExit();
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("saved 0", Globals.exitAppList.get(0).getAppName());
    }

    @Test
    public void goingOnlineMakesTheScreenFetchAndShowItsList() {
        AppHost.setOnline(false);
        startExit();
        assertEquals(View.VISIBLE, exit.findViewById(R.id.iv_nodata).getVisibility());
        AppHost.setOnline(true);
        assertTrue(AppHost.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6));
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, exit.findViewById(R.id.iv_nodata).getVisibility());
    }
}
