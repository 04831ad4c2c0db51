/*
 * Splash screen that starts loading an interstitial ad, requests the app list and sends a one-time
 * token, then after 5000 ms opens SecondSplashActivity and finishes. If the ad has loaded by then
 * it is shown over the next screen; otherwise the ad is dropped. The "gm" preference tracks the
 * token: missing becomes "0", and "0" becomes "1" once SendAppToken has been executed.
 */
package tool.go.filemanager.apkpure.splashexit.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import tool.go.filemanager.apkpure.R;
import tool.go.filemanager.apkpure.splashexit.global.Globals;
import tool.go.filemanager.apkpure.splashexit.modal.AppList;
import tool.go.filemanager.apkpure.splashexit.parser.AppListJSONParserSplash;
import tool.go.filemanager.apkpure.splashexit.token.SendAppToken;

@SuppressWarnings("deprecation")
public class FirstSplashActivity extends AppCompatActivity implements AppListJSONParserSplash.AppListListener {

    private AppListJSONParserSplash objAppListJSONParser;
    private InterstitialAd mInterstitialAd;
    /**
     * Static, so these are shared by every instance of the class.
     */
    static SharedPreferences sp;
    static SharedPreferences.Editor editor;
    String gm;
    private int i = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_first_splash);

        // Must run before loadAdmobInterstitial, which does nothing while mInterstitialAd is null.
        initAdmobInterstitial(this); // for initialization of admob interstitial Ad
        loadAdmobInterstitial(); // load Admob interstitial Ad

        bind(); // schedule splash timeout and request app list

        setStoreToken(getResources().getString(R.string.app_name));

        ImageView iv_loader = findViewById(R.id.iv_loader);
        Glide.with(this).load(this.getResources().getDrawable(R.drawable.ad_splash_loader)).into(iv_loader);
    }


    @Override
    public void onBackPressed() {
        // back press is ignored on this screen
    }


    private void bind() {
        // time out for splash screen time
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                showAdmobInterstitial(); // to show admob interstitial Ad
            }
        }, 5000);

        requestAppList();  // to call api request for app list json
    }


    /**
     * First launch writes "gm" = "0". With a connection and "0", the token task starts and "1" is
     * written, so the token is sent once. When offline, the flag stays "0" and the next launch
     * tries again. commit writes synchronously.
     */
    private void setStoreToken(String appName) {
        sp = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        gm = sp.getString("gm", "");
        if (i == 0 && gm.equals("")) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("gm", "0");
            editor.commit();
            gm = sp.getString("gm", "");
        }
        if (Globals.CheckNet(this)) {
            try {
                if (gm.equals("0")) {
                    // If execute throws, the flag write below is skipped and the empty catch
                    // swallows the error, so the flag stays "0" for a later retry.
                    new SendAppToken(getApplicationContext()).execute(appName);
                    editor = sp.edit();
                    editor.putString("gm", "1");
                    editor.commit();
                }
            } catch (Exception e) {

            }
        }
    }


    private void requestAppList() {
        // A new parser is made on each call; its result reaches OnAppListReceivedSplash, which
        // ignores it.
        this.objAppListJSONParser = new AppListJSONParserSplash();
        this.objAppListJSONParser.SelectAllAppsSplash(this);
    }


    @Override
    public void OnAppListReceivedSplash(ArrayList<AppList> appListArray) {
        // not in use
    }

    private void initAdmobInterstitial(Context context) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.ADMOB_INTERSTITIAL_ID));
        // Each override only calls super, so navigation never waits for the ad to close or fail.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    private void loadAdmobInterstitial() {
        if (mInterstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    private void showAdmobInterstitial() {
        // Loaded ad: start the next screen, show the ad over it, then finish. Otherwise the ad is
        // discarded and the same hand-off happens without it.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            startActivity(new Intent(FirstSplashActivity.this, SecondSplashActivity.class));
            mInterstitialAd.show();
            FirstSplashActivity.this.finish();
        } else {
            startActivity(new Intent(FirstSplashActivity.this, SecondSplashActivity.class));
            mInterstitialAd = null;
            FirstSplashActivity.this.finish();
        }
    }
}
