package tool.go.filemanager.apkpure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tool.go.filemanager.apkpure.activities.MainActivity;
import tool.go.filemanager.apkpure.splashexit.activity.ExitActivity;
import tool.go.filemanager.apkpure.splashexit.activity.ThirdSplashActivity;
import tool.go.filemanager.apkpure.splashexit.activity.WebActivity;
import tool.go.filemanager.apkpure.splashexit.global.Globals;

public class HubTest extends AppTest {

    private ThirdSplashActivity hub;

    private void startHub(boolean loaded) {
        hub = (ThirdSplashActivity) AppHost.start(new Intent(AppHost.app(), ThirdSplashActivity.class));
        if (loaded) {
            RecyclerView apps = hub.findViewById(R.id.recycler_all_apps);
            ViewPager pager = hub.findViewById(R.id.view_pager);
            assertTrue(AppHost.until(() -> apps.getAdapter() != null && apps.getAdapter().getItemCount() == 7
                    && pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        }
    }

    /**
     * Taps a picker button (0 share, 1 more apps, 2 start, 3 rate, 4 privacy) and returns what it
     * started.
     */
    private Intent tapPicker(int button) {
        RecyclerView picker = hub.findViewById(R.id.picker);
        picker.scrollToPosition(5 + button);
        AppHost.run(200);
        picker.getLayoutManager().findViewByPosition(5 + button).performClick();
        AppHost.run(400);
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    @Test
    public void showsBothListsAndTheAdsStandInsGiveWay() {
        startHub(true);
        AppHost.run(1100);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, hub.findViewById(R.id.cv_native_ad).getVisibility());
        ViewPager pager = hub.findViewById(R.id.view_pager);
        int page = pager.getCurrentItem();
        AppHost.run(1000);
        assertEquals((page + 1) % 3, pager.getCurrentItem());
    }

    @Test
    public void pickerButtonsShareMoreStartRateAndPrivacy() {
        startHub(true);
        Intent chooser = tapPicker(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://tool.go.filemanager.apkpure", stream.getScheme() + "://" + stream.getAuthority());
        assertTrue(new File(hub.getExternalCacheDir(), "image.png").length() > 0);

        assertEquals("https://play.google.com/store/apps/developer?id=test", tapPicker(1).getDataString());
        assertEquals(MainActivity.class.getName(), tapPicker(2).getComponent().getClassName());
        assertEquals("market://details?id=tool.go.filemanager.apkpure", tapPicker(3).getDataString());
        assertTrue(hub.getSharedPreferences("File Manager", Context.MODE_PRIVATE).getBoolean("Rate_Dialog", false));
        assertEquals(WebActivity.class.getName(), tapPicker(4).getComponent().getClassName());
    }

    @Test
    public void giftDialogOffersAnAppOfListOne() {
        startHub(true);
        hub.findViewById(R.id.iv_moreapps).performClick();
        Dialog gift = ShadowDialog.getLatestDialog();
        String title = ((TextView) gift.findViewById(R.id.dialog_ad_title)).getText().toString();
        assertTrue(title.startsWith("one "));
        gift.findViewById(R.id.dialog_download).performClick();
        assertFalse(gift.isShowing());
        assertEquals("https://play.google.com/store/apps/details?id=com.test.one" + title.substring(4),
                shadowOf(AppHost.app()).getNextStartedActivity().getDataString());

        hub.findViewById(R.id.iv_moreapps).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_nothanks).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void giftTappedBeforeAnyListArrivedSaysNoData() throws Exception {
        try (ServerSocket silent = new ServerSocket(0)) {
            Globals.strURL = AppHost.encrypt("http://127.0.0.1:" + silent.getLocalPort() + "/");
            startHub(false);
            hub.findViewById(R.id.iv_moreapps).performClick();
            assertEquals("No Data Found!!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void offlineTheListsComeFromTheCachedJsonAndWithoutItTheNoDataImage() throws Exception {
        AppHost.setOnline(false);
        startHub(false);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.iv_nodata).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.ll_bottomdata).getVisibility());
        AppHost.setOnline(true);
        RecyclerView apps = hub.findViewById(R.id.recycler_all_apps);
        assertTrue(AppHost.until(() -> apps.getAdapter() != null && apps.getAdapter().getItemCount() == 7));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_bottomdata).getVisibility());

        AppHost.setOnline(false);
        Globals.setPrefString(AppHost.app(), "splash_json", list("one", 7).toString());
        Globals.setPrefString(AppHost.app(), "splash_json2", list("two", 3).toString());
        startHub(true);
        assertEquals("http://127.0.0.1/privacy-two", Globals.privacyPolicy);
    }

    @Test
    public void backOpensTheExitScreen() {
        startHub(false);
        hub.onBackPressed();
        assertTrue(hub.isFinishing());
        assertEquals(ExitActivity.class, AppHost.followNext().getClass());
    }

    @Test
    public void harmlessMistakesAreToldInToasts() {
        startHub(true);
        Globals.splashAppList.clear();
        tapPicker(1);
        assertEquals("Something went wrong. Try after some time.", ShadowToast.getTextOfLatestToast());
        hub.findViewById(R.id.iv_moreapps).performClick();
        assertEquals("No Data Found!!", ShadowToast.getTextOfLatestToast());
        Globals.privacyPolicy = null;
        tapPicker(4);
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        shadowOf(AppHost.app()).checkActivities(true);
        tapPicker(3);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        AppHost.setOnline(false);
        hub.findViewById(R.id.iv_moreapps).performClick();
        assertEquals("Check Your Internet Conncetion!!!", ShadowToast.getTextOfLatestToast());
    }
}
