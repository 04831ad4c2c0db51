/*
 * Shows a three-column grid of apps and, on back press, a dialog that leads to a thank-you screen
 * or the store page. The list reaches setRecyclerView in one of three ways: from
 * Globals.exitAppList, from the parser's OnAppListReceivedExit callback, or by parsing the JSON
 * cached in preferences under "exit_json". Nothing in onCreate loads the list; setNetworkdetail
 * and the callback fill it. Globals.exitAppList, Globals.accountLink and Globals.privacyPolicy are
 * static state that this activity writes and other screens share.
 */
package tool.go.filemanager.apkpure.splashexit.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tool.go.filemanager.apkpure.R;
import tool.go.filemanager.apkpure.splashexit.adapter.AppListAdapterExit;
import tool.go.filemanager.apkpure.splashexit.global.Globals;
import tool.go.filemanager.apkpure.splashexit.modal.AppList;
import tool.go.filemanager.apkpure.splashexit.parser.AppListJSONParserExit;
import tool.go.filemanager.apkpure.splashexit.receiver.NetworkChangeReceiver;

@SuppressWarnings("deprecation")
public class ExitActivity extends AppCompatActivity implements AppListJSONParserExit.AppListListener {
    /**
     * Created on the first setRecyclerView call; later calls reuse it through resetAppList.
     */
    private AppListAdapterExit objAppListAdapter;
    private AnimatedRecyclerView rvApplist;
    private AppListJSONParserExit objAppListJSONParser;
    private NetworkChangeReceiver mNetworkBroadcastReceiver;
    private GridLayoutManager gridLayoutManager;

    /**
     * Holds the list parsed from the cached JSON; showMoreApps keeps it equal to
     * Globals.exitAppList.
     */
    private ArrayList<AppList> appListArray = new ArrayList<>();

    ImageView iv_nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_exit);

        objAppListJSONParser = new AppListJSONParserExit();
        bindView();
        clickView();
        // setRecyclerView attaches this manager when it first builds the adapter, so it must exist
        // before any list is delivered.
        gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
    }


    private void clickView() {

    }

    private void bindView() {
        iv_nodata = findViewById(R.id.iv_nodata);
        rvApplist = findViewById(R.id.rvAppList);
    }

    // called to set adapter of recyclerview
    private void setRecyclerView(ArrayList<AppList> appListArray) {
        // Switches from the no-data state to list mode: background colour, image hidden, grid
        // shown.
        findViewById(R.id.mainbg).setBackgroundColor(getResources().getColor(R.color.background));
        iv_nodata.setVisibility(View.GONE);
        rvApplist.setVisibility(View.VISIBLE);
        // Only the first call builds the adapter and sets the layout manager; later calls just
        // swap the data.
        if (objAppListAdapter == null) {
            objAppListAdapter = new AppListAdapterExit(this, appListArray);
            rvApplist.setLayoutManager(gridLayoutManager);
            rvApplist.setAdapter(objAppListAdapter);
        } else {
            objAppListAdapter.resetAppList(appListArray);

        }
    }

    /**
     * Public entry point, not called inside this class. Online, a request is always sent. A
     * non-empty global list is shown at once, and an empty one triggers a second request. The
     * callback later replaces whatever is shown. Offline, the cached JSON is used instead.
     */
    public void setNetworkdetail() {
        if (Globals.CheckNet(this)) {
            requestAppList();
            if (Globals.exitAppList.size() > 0) {
                setRecyclerView(Globals.exitAppList);
            } else {
                requestAppList();
            }
        } else {
            showMoreApps();
        }
    }

    private void showMoreApps() {
        // A missing or empty preference leads to the no-data branch below.
        String result = Globals.getPrefString(ExitActivity.this, "exit_json");
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);

                // optString returns an empty string for a missing key, so the global links keep
                // their previous values when the cache has no link.
                if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                    Globals.accountLink = jsonObject.optString("ac_link");
                }
                if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                    Globals.privacyPolicy = jsonObject.optString("privacy_link");
                }

                // Throws JSONException when "data" is absent or is not an array, as the
                // constructor above does for malformed text. The catch below then leaves the view
                // unchanged.
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                // An empty array still shows the grid, with no items, rather than the no-data
                // image.
                if (jsonArray.length() != 0) {
                    appListArray = objAppListJSONParser.SetAppListPropertiesFromJSONArrayExit(getApplicationContext(), jsonArray);
                    Globals.exitAppList = appListArray;
                    setRecyclerView(appListArray);

                } else {
                    appListArray = new ArrayList<>();
                    Globals.exitAppList = appListArray;
                    setRecyclerView(appListArray);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // No cached JSON: white background and the no-data drawable instead of the grid.
            findViewById(R.id.mainbg).setBackgroundColor(getResources().getColor(R.color.white));
            iv_nodata.setImageResource(R.drawable.ad_nodata);
            iv_nodata.setVisibility(View.VISIBLE);
            rvApplist.setVisibility(View.GONE);
        }
    }

    private void requestAppList() {
        // This activity is passed as the listener, so results come back through
        // OnAppListReceivedExit.
        this.objAppListJSONParser.SelectAllAppsExit(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is made on each resume and unregistered in onPause, so each registration
        // pairs with one foreground period.
        this.mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        registerReceiver(this.mNetworkBroadcastReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(this.mNetworkBroadcastReceiver);
    }

    public void onBackPressed() {

        final Dialog dialog = new Dialog(ExitActivity.this, android.R.style.Theme_Translucent);
        // Not cancelable, so the back key does not close it; only the three controls below dismiss
        // it.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ad_dialog_exit);

        ImageView dialog_dismiss = dialog.findViewById(R.id.dialog_dismiss);
        TextView dialog_download = dialog.findViewById(R.id.dialog_download);
        TextView tv_nothanks = dialog.findViewById(R.id.tv_nothanks);

        // on click close current activity
        tv_nothanks.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(ExitActivity.this, ThankYouActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, leaving
                // ThankYouActivity as the only one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                ExitActivity.this.finish();
            }
        });

        dialog_download.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gotoStore();
                dialog.dismiss();
            }
        });

        dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        if (!dialog.isShowing())
            dialog.show();
    }

    public void gotoStore() {
        // Records the rate click under "Rate_Dialog" before trying to open the store.
        Globals.setRateClick(ExitActivity.this, "Rate_Dialog", true);
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void OnAppListReceivedExit(ArrayList<AppList> appListArray) {
        // A null list becomes an empty list, so setRecyclerView and the size() check in
        // setNetworkdetail never see null.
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

        // Request 1001 with RESULT_OK passes the OK result up to this activity's caller and closes
        // it.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                this.setResult(RESULT_OK);
                ExitActivity.this.finish();
            }

        }
    }
}
