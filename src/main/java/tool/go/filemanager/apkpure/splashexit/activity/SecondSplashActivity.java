package tool.go.filemanager.apkpure.splashexit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tool.go.filemanager.apkpure.R;
import tool.go.filemanager.apkpure.splashexit.adapter.AppListAdapterSecondSplash;
import tool.go.filemanager.apkpure.splashexit.global.Globals;
import tool.go.filemanager.apkpure.splashexit.modal.AppList;
import tool.go.filemanager.apkpure.splashexit.parser.AppListJSONParserSplash;

/**
 * Shows the first splash list in a grid; Start moves on to the third splash.
 */
public class SecondSplashActivity extends AppCompatActivity implements AppListJSONParserSplash.AppListListener {

    private RecyclerView rvApplist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_second_splash);

        rvApplist = findViewById(R.id.rvAppList);
        rvApplist.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SecondSplashActivity.this, ThirdSplashActivity.class));
                finish();
            }
        });

        new AppListJSONParserSplash().SelectAllAppsSplash(this);
    }

    @Override
    public void OnAppListReceivedSplash(ArrayList<AppList> appListArray) {
        // A null result is stored as an empty list, as on the other screens.
        if (appListArray != null) {
            Globals.splashAppList = appListArray;
        } else {
            Globals.splashAppList = new ArrayList<>();
        }
        rvApplist.setAdapter(new AppListAdapterSecondSplash(this, Globals.splashAppList));
    }
}
