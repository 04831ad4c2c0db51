/*
 * Shows a three-column grid of apps with animated header, centre and note views, and a bouncing
 * arrow that acts as a back button. The list comes from Globals.exitAppList, from the parser's
 * OnAppListReceivedExit callback, or from the JSON cached under "exit_json", the same shared state
 * ExitActivity uses. Leaving plays slide-out animations for 1200 ms, then finishes with RESULT_OK,
 * so the caller can tell this screen was closed normally.
 */
package tool.go.filemanager.apkpure.splashexit.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tool.go.filemanager.apkpure.R;
import tool.go.filemanager.apkpure.splashexit.adapter.AppListAdapterMore;
import tool.go.filemanager.apkpure.splashexit.global.Globals;
import tool.go.filemanager.apkpure.splashexit.modal.AppList;
import tool.go.filemanager.apkpure.splashexit.parser.AppListJSONParserExit;
import tool.go.filemanager.apkpure.splashexit.receiver.NetworkChangeReceiver;

/**
 * Acts as its own click listener; onClick reacts only to fl_arrow.
 */
public class MoreAppsActivity extends AppCompatActivity implements AppListJSONParserExit.AppListListener, View.OnClickListener {

    /**
     * Built on the first setRecyclerView call and refreshed through resetAppList afterwards.
     */
    private AppListAdapterMore objAppListAdapter;
    private AnimatedRecyclerView rvApplist;
    private AppListJSONParserExit objAppListJSONParser;
    private NetworkChangeReceiver mNetworkBroadcastReceiver;
    private GridLayoutManager gridLayoutManager;

    ImageView iv_nodata;
    LinearLayout fl_topview;
    RelativeLayout rl_center;
    FrameLayout fl_arrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_moreapps);

        //  For calling exit app list api
        objAppListJSONParser = new AppListJSONParserExit();
        bindView(); // for binding view
        clickView();

        // The three slide-ins start 10 ms after onCreate and each runs for 1200 ms; repeat(0)
        // plays them once.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                YoYo.with(Techniques.SlideInDown).duration(1200).repeat(0).playOn(findViewById(R.id.fl_topview));
                YoYo.with(Techniques.SlideInRight).duration(1200).repeat(0).playOn(findViewById(R.id.rl_center));
                YoYo.with(Techniques.SlideInUp).duration(1200).repeat(0).playOn(findViewById(R.id.tv_note));
            }
        }, 10);

        gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);

        // At 2200 ms the slide-ins, which end near 1210 ms, are finished, so the arrow bounce
        // starts on a settled layout.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                fl_arrow.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.skip_skip_bounce));
            }
        }, 2200);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver on each resume, unregistered in onPause, keeps registrations paired.
        this.mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        registerReceiver(this.mNetworkBroadcastReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(this.mNetworkBroadcastReceiver);
    }

    private void clickView() {
    }

    private void bindView() {

        // binding views
        iv_nodata = findViewById(R.id.iv_nodata);
        fl_topview = findViewById(R.id.fl_topview);
        fl_arrow = findViewById(R.id.fl_arrow);
        rl_center = findViewById(R.id.rl_center);

        // set OnClickListeners
        fl_topview.setOnClickListener(this);
        // All three views share this listener, but only the arrow triggers an action.
        fl_arrow.setOnClickListener(this);
        rl_center.setOnClickListener(this);

        rvApplist = findViewById(R.id.rvAppList);

    }


    // set recycler view adapter
    private void setRecyclerView(ArrayList<AppList> appListArray) {
        findViewById(R.id.mainbg).setBackgroundColor(getResources().getColor(R.color.background));
        iv_nodata.setVisibility(View.GONE);
        rvApplist.setVisibility(View.VISIBLE);
        // Only the first call attaches the layout manager and adapter; later calls just replace
        // the data.
        if (objAppListAdapter == null) {
            objAppListAdapter = new AppListAdapterMore(this, appListArray);
            rvApplist.setLayoutManager(gridLayoutManager);
            rvApplist.setAdapter(objAppListAdapter);
        } else {
            objAppListAdapter.resetAppList(appListArray);
        }
    }

    // to set network details
    public void setNetworkdetail() {

        // check network connection
        if (Globals.CheckNet(this)) {

            requestAppList(); // to request api for exit app list
            if (Globals.exitAppList.size() > 0) {
                setRecyclerView(Globals.exitAppList);
            } else {
                requestAppList(); // to request api for exit app list
            }

        } else {
            showMoreApps(); // to show app list saved in preferences
        }
    }

    // call exit api of applist and pass this object as listener
    private void requestAppList() {
        this.objAppListJSONParser.SelectAllAppsExit(this);
    }

    // for back press
    @Override
    public void onBackPressed() {
        // The real back navigation waits 1200 ms, the same length as the slide-outs started below,
        // so the views leave before the activity closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Set before super.onBackPressed finishes the activity, so RESULT_OK reaches the
                // caller.
                setResult(RESULT_OK);
                // Goes straight to the superclass because calling onBackPressed() here would
                // re-enter this override and start the animations again.
                MoreAppsActivity.super.onBackPressed();
                // Zero transitions mean no window animation plays after the slide-outs.
                overridePendingTransition(0, 0);
            }
        }, 1200);

        YoYo.with(Techniques.SlideOutUp).duration(1200).repeat(0).playOn(findViewById(R.id.fl_topview));
        YoYo.with(Techniques.SlideOutRight).duration(1200).repeat(0).playOn(findViewById(R.id.rl_center));
        YoYo.with(Techniques.SlideOutDown).duration(1200).repeat(0).playOn(findViewById(R.id.tv_note));
    }

    private void showMoreApps() {
        // An empty or missing preference leads to the no-data branch, which sets no image, so
        // iv_nodata shows whatever the layout gives it.
        String result = Globals.getPrefString(MoreAppsActivity.this, "exit_json");
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);

                // A missing key gives an empty string from optString, so the global links keep
                // their old values.
                if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                    Globals.accountLink = jsonObject.optString("ac_link");
                }
                if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                    Globals.privacyPolicy = jsonObject.optString("privacy_link");
                }
                // A missing or non-array "data" throws JSONException; the catch leaves the screen
                // as it was.
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                // An empty array still shows the grid, with nothing in it, rather than the no-data
                // view.
                if (jsonArray.length() != 0) {
                    Globals.exitAppList = objAppListJSONParser.SetAppListPropertiesFromJSONArrayExit(getApplicationContext(), jsonArray);
                    setRecyclerView(Globals.exitAppList);

                } else {
                    Globals.exitAppList = new ArrayList<>();
                    setRecyclerView(Globals.exitAppList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            findViewById(R.id.mainbg).setBackgroundColor(getResources().getColor(R.color.white));
            iv_nodata.setVisibility(View.VISIBLE);
            rvApplist.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnAppListReceivedExit(ArrayList<AppList> appListArray) {

        // Null is replaced with an empty list so later size() checks and the adapter never get
        // null.
        if (appListArray != null) {
            Globals.exitAppList = appListArray;
        } else {
            Globals.exitAppList = new ArrayList<>();
        }
        setRecyclerView(Globals.exitAppList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1001 returning RESULT_OK passes that result on to the caller and closes this
        // screen.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                this.setResult(RESULT_OK);
                MoreAppsActivity.this.finish();
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Ids other than fl_arrow match no case and do nothing.
        switch (view.getId()) {
            case R.id.fl_arrow:
                onBackPressed();
                break;
        }
    }

}
