package tool.go.filemanager.apkpure;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Test;

import tool.go.filemanager.apkpure.activities.MainActivity;
import tool.go.filemanager.apkpure.splashexit.adapter.AppListAdapterExit;
import tool.go.filemanager.apkpure.splashexit.adapter.AppListAdapterMore;
import tool.go.filemanager.apkpure.splashexit.adapter.AppListAdapterSecondSplash;
import tool.go.filemanager.apkpure.splashexit.adapter.AppListAdapterThirdSplash;
import tool.go.filemanager.apkpure.splashexit.modal.AppList;

public class AdapterTest extends AppTest {

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void newBadgeShowsOnRowsZeroToFiveUntilTappedAndNeverLater() {
        Activity screen = AppHost.start(new Intent(AppHost.app(), MainActivity.class));
        RecyclerView.Adapter[] adapters = {new AppListAdapterSecondSplash(screen, apps("second")), new AppListAdapterThirdSplash(screen, apps("third")),
                new AppListAdapterExit(screen, apps("exit")), new AppListAdapterMore(screen, apps("more"))};
        for (RecyclerView.Adapter adapter : adapters) {
            FrameLayout parent = new FrameLayout(screen);
            RecyclerView.ViewHolder last = adapter.createViewHolder(parent, 6);
            adapter.bindViewHolder(last, 6);
            assertEquals(View.GONE, last.itemView.findViewById(R.id.iv_new).getVisibility());
            RecyclerView.ViewHolder row = adapter.createViewHolder(parent, 5);
            adapter.bindViewHolder(row, 5);
            assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.iv_new).getVisibility());
            row.itemView.performClick();
            adapter.bindViewHolder(row, 5);
            assertEquals(View.GONE, row.itemView.findViewById(R.id.iv_new).getVisibility());
        }
    }

    private static ArrayList<AppList> apps(String name) {
        ArrayList<AppList> apps = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            AppList app = new AppList();
            app.setAppName(name + " " + i);
            app.setAppUrl("https://play.google.com/store/apps/details?id=" + pkg(name, i));
            app.setAppImage("");
            apps.add(app);
        }
        return apps;
    }
}
