/*
 * Runs a full-screen launch screen that combines ads, a list of promoted apps and a five-button
 * carousel. On creation it schedules a Facebook interstitial behind a wait dialog, loads a
 * Facebook native banner and builds the carousel. Each onResume prepares an AdMob interstitial and
 * registers a connectivity receiver, which onPause removes. App data arrives through
 * setNetworkdetail: online, two JSON parsers return lists through the OnAppListReceived callbacks
 * into the shared Globals lists; offline, both lists are rebuilt from JSON strings saved in
 * preferences. The first list fills the horizontal recycler and the gift dialog, the second feeds
 * the image pager, and carousel taps go to clickItem.
 */
package tool.go.filemanager.apkpure.splashexit.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tool.go.filemanager.apkpure.R;
import tool.go.filemanager.apkpure.activities.MainActivity;
import tool.go.filemanager.apkpure.splashexit.adapter.AppListAdapterThirdSplash;
import tool.go.filemanager.apkpure.splashexit.adapter.ImageAdapter;
import tool.go.filemanager.apkpure.splashexit.adapter.ThirdSplashAdapter;
import tool.go.filemanager.apkpure.splashexit.global.Globals;
import tool.go.filemanager.apkpure.splashexit.modal.AppList;
import tool.go.filemanager.apkpure.splashexit.parser.AppListJSONParserSplash;
import tool.go.filemanager.apkpure.splashexit.parser.AppListJSONParserSplash2;
import tool.go.filemanager.apkpure.splashexit.receiver.NetworkChangeReceiver;
import tool.go.filemanager.apkpure.splashexit.view.AutoScrollViewPager;

/**
 * Serves as the listener for both list parsers, the carousel's item and scroll events, and the
 * carousel adapter's clickItem callback. The View.OnClickListener and scroll callbacks have empty
 * bodies.
 */
public class ThirdSplashActivity extends AppCompatActivity implements AppListJSONParserSplash.AppListListener, AppListJSONParserSplash2.AppListListener, View.OnClickListener, DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>, DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>, ThirdSplashAdapter.Listener {
    private RecyclerView rvApplist;
    AutoScrollViewPager viewPager;
    private AppListAdapterThirdSplash objAppListAdapterThirdSplash;
    private AppListJSONParserSplash objAppListJSONParser;
    private AppListJSONParserSplash2 objAppListJSONParser2;
    /**
     * Promoted apps shown in the recycler and used by the gift dialog. It is the same object
     * handed to setRecyclerView, not a copy, so shuffling it also reorders the caller's list.
     */
    ArrayList<AppList> lstAppList;
    /**
     * Copy of Globals.splashAppList2 that backs the image pager; every populateList call rebuilds
     * it.
     */
    private ArrayList<AppList> imageModelArrayList;
    ImageView iv_nodata, gift;
    LinearLayout ll_bottomdata;
    DiscreteScrollView scrollView;
    /**
     * Carousel icons in order. An icon's index is the value clickItem switches on: 0 share, 1 more
     * apps, 2 start, 3 rate, 4 privacy.
     */
    int[] drawables = {R.drawable.ad_btn_share, R.drawable.ad_btn_more, R.drawable.ad_btn_start, R.drawable.ad_btn_rate, R.drawable.ad_btn_privacy};
    /**
     * Ids passed to ThirdSplashAdapter next to drawables. They equal the indexes, so id n pairs
     * with drawables[n].
     */
    int[] itemId = {0, 1, 2, 3, 4};

    private NetworkChangeReceiver mNetworkBroadcastReceiver;
    private LinearLayoutManager layoutManager;
    /**
     * Facebook interstitial. It is set to null when it errors, is dismissed, or the wait in
     * showFbFullAd runs out; onAdLoaded shows it only while the field is non-null.
     */
    private InterstitialAd fbInterstitialAd;
    /**
     * AdMob interstitial rebuilt on every onResume. It is null after it closes or fails to load.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private ProgressDialog adProgressDialog;
    /**
     * Handler and runnable for the delayed Facebook ad start. They are kept so that onDestroy can
     * cancel the start if the activity ends within the first second.
     */
    private Handler adHandler;
    private Runnable adRunnable;
    /**
     * clickItem has a parameter with the same name that shadows this field, so its switch reads
     * the tapped index and not this value.
     */
    public static int pos = 2;
    /**
     * Content Uri of the most recently shared image, written by share.
     */
    public static Uri urishare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_third_splash);

        // Only schedules the ad; the dialog and the request start one second later, after the rest
        // of onCreate has built the screen.
        showFbFullAd(this);

        CardView cvNativeAd = findViewById(R.id.cv_native_ad);
        NativeAdLayout nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        NativeBannerAds(this, cvNativeAd, nativeBannerAdContainer);

        scrollView = findViewById(R.id.picker);
        scrollView.setSlideOnFling(true);
        // InfiniteScrollAdapter wraps the five-item adapter so the carousel loops without an end.
        // The last argument makes this activity the receiver of clickItem.
        scrollView.setAdapter(InfiniteScrollAdapter.wrap(new ThirdSplashAdapter(this, drawables, itemId, this)));
        scrollView.addOnItemChangedListener(this);
        scrollView.addScrollStateChangeListener(this);
        scrollView.scrollToPosition(5);
        scrollView.setItemTransitionTimeMillis(300);
        // Items away from the center are scaled down to 80% of full size.
        scrollView.setItemTransformer(new ScaleTransformer.Builder().setMinScale(0.8f).build());

        // The parsers are created here, before setNetworkdetail or showMoreApps can use them; both
        // methods dereference them.
        objAppListJSONParser = new AppListJSONParserSplash();
        objAppListJSONParser2 = new AppListJSONParserSplash2();
        bind();
        // Created once and attached to the recycler only when setRecyclerView builds the first
        // adapter.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        gift = findViewById(R.id.iv_moreapps);
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog needs both a connection and a non-empty app list; otherwise a toast
                // names what is missing.
                if (Globals.CheckNet(ThirdSplashActivity.this)) {
                    if (lstAppList != null && lstAppList.size() > 0) {
                        // Because of setCancelable(false), back presses and outside taps do
                        // nothing; only the three buttons close the dialog.
                        final Dialog dialog = new Dialog(ThirdSplashActivity.this, android.R.style.Theme_Translucent);
                        dialog.setCancelable(false);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.ad_dialog_ad);

                        ImageView dialog_dismiss = dialog.findViewById(R.id.dialog_dismiss);
                        TextView dialog_download = dialog.findViewById(R.id.dialog_download);
                        TextView dialog_title = dialog.findViewById(R.id.dialog_ad_title);
                        TextView dialog_desc = dialog.findViewById(R.id.tv_description);
                        TextView tv_nothanks = dialog.findViewById(R.id.tv_nothanks);
                        ImageView dialog_icon = dialog.findViewById(R.id.dialog_ad_icon);
                        dialog_title.setSelected(true);


                        // An in-place shuffle followed by taking index 0 picks a random app: with
                        // four apps, each has a one-in-four chance. This also reorders the list
                        // behind the recycler, since it is the same object.
                        Collections.shuffle(lstAppList);
                        dialog_title.setText(lstAppList.get(0).getAppName());
                        dialog_desc.setText(lstAppList.get(0).getAppDesc());

                        Glide.with(ThirdSplashActivity.this).load(lstAppList.get(0).getAppImage()).apply(RequestOptions.placeholderOf(R.mipmap.ad_ic_launcher)).into(dialog_icon);
                        Animation shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ad_shake);
                        shakeAnimation.setRepeatCount(Animation.INFINITE);

                        tv_nothanks.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog_download.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                // ACTION_VIEW hands the app's URL to whichever installed activity
                                // handles it, then the dialog closes.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(lstAppList.get(0).getAppUrl()));
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        dialog_dismiss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        Toast.makeText(ThirdSplashActivity.this, "No Data Found!!", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(ThirdSplashActivity.this, "Check Your Internet Conncetion!!!", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Caches the views that setRecyclerView and showMoreApps toggle. It must run before either of
     * them, because both dereference these fields.
     */
    private void bind() {
        ll_bottomdata = findViewById(R.id.ll_bottomdata);
        iv_nodata = findViewById(R.id.iv_nodata);
        viewPager = findViewById(R.id.view_pager);
        rvApplist = findViewById(R.id.recycler_all_apps);
        rvApplist.setFocusable(false);

    }


    @Override
    public void onBackPressed() {
        // The exit screen is opened and this activity finished before the AdMob interstitial is
        // tried. The ad appears only if one loaded since the last onResume.
        startActivity(new Intent(this, ExitActivity.class));
        finish();
        showAdmobInterstitial();
    }

    public void gotoStore() {
        // Stores the rate click under the Rate_Dialog key before leaving for the store.
        Globals.setRateClick(this, "Rate_Dialog", true);
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    private void share() {
        // Writes the banner resource out as a PNG so it can be attached as a stream. Every share
        // overwrites the same image.png in the external cache directory.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.ad_banner);
        File file = new File(getExternalCacheDir() + "/image.png");
        FileOutputStream fOut;

        try {
            fOut = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();

        } catch (Exception e) {
            // A write failure is rethrown unchecked, so the share sheet never opens without the
            // file.
            throw new RuntimeException(e);
        }

        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType("image/*");

        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());


        // From API 23 the file is exposed through FileProvider, with the package name as
        // authority; a provider with that authority must be declared, or getUriForFile throws.
        // Older versions get a plain file Uri.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            urishare = FileProvider.getUriForFile(this, getPackageName(), file);
        } else {
            urishare = Uri.fromFile(file);
        }

        intent.putExtra(Intent.EXTRA_STREAM, urishare);

        // The chooser carries both the Play Store link text and the image stream.
        startActivity(Intent.createChooser(intent, "Share Image using"));
    }

    private void MoreApps() {
        try {
            // Does nothing when no account link has been loaded or the link is empty.
            if (Globals.accountLink != null) {
                if (!Globals.accountLink.equals("")) {
                    Uri uri = Uri.parse(Globals.accountLink);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                }
            }
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Switches from the no-data image to the content section and shows arrAppList. It shuffles
     * arrAppList itself, which is Globals.splashAppList when called from the callbacks or
     * setNetworkdetail.
     */
    private void setRecyclerView(ArrayList<AppList> arrAppList) {
        findViewById(R.id.mainbg).setBackgroundColor(getResources().getColor(R.color.background));
        iv_nodata.setVisibility(View.GONE);
        ll_bottomdata.setVisibility(View.VISIBLE);
        // populateList also assigns imageModelArrayList and rebinds the view pager.
        imageModelArrayList = populateList();
        lstAppList = arrAppList;
        Collections.shuffle(lstAppList);
        // The adapter is built only once. Later calls pass the new list to resetAppList, so the
        // layout manager is attached a single time.
        if (objAppListAdapterThirdSplash == null) {
            objAppListAdapterThirdSplash = new AppListAdapterThirdSplash(this, arrAppList);

            rvApplist.setLayoutManager(layoutManager);
            rvApplist.setAdapter(objAppListAdapterThirdSplash);
        } else {
            objAppListAdapterThirdSplash.resetAppList(arrAppList);
        }

    }

    /**
     * Online, it starts both requests and, if Globals already holds a non-empty first list, shows
     * it at once instead of waiting for the callbacks. Offline, it falls back to the saved JSON.
     */
    public void setNetworkdetail() {
        if (Globals.CheckNet(ThirdSplashActivity.this)) {
            requestAppList();
            if (Globals.splashAppList.size() > 0) {
                setRecyclerView(Globals.splashAppList);
                lstAppList = Globals.splashAppList;

                // A cached image list is shown at once. Without one, the second parser is asked
                // for it.
                if (Globals.splashAppList2.size() > 0) {
                    imageModelArrayList = populateList();
                } else {
                    objAppListJSONParser2.SelectAllAppsSplash2(ThirdSplashActivity.this);
                }

            } else {
                // Empty cache: the views fill only when the parser callbacks arrive.
                requestAppList();
            }
        } else
            showMoreApps();
    }

    /**
     * Copies Globals.splashAppList2 into a new list, builds a fresh ImageAdapter on it, and
     * restarts the pager's auto-scroll. An empty source list gives a pager with no pages.
     */
    private ArrayList<AppList> populateList() {

        ArrayList<AppList> list = new ArrayList<>();
        for (int i = 0; i < Globals.splashAppList2.size(); i++) {
            list.add(Globals.splashAppList2.get(i));
        }
        // The field is set here before returning, so callers that also assign the return value
        // store the same list again.
        imageModelArrayList = list;
        ImageAdapter adapter = new ImageAdapter(ThirdSplashActivity.this, imageModelArrayList);
        // Replacing the adapter each call discards the pager's previous pages rather than merging
        // them.
        viewPager.setAdapter(adapter);
        viewPager.startAutoScroll();
        viewPager.setInterval(1000);
        viewPager.setCycle(true);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
        return list;

    }

    /**
     * Starts both requests. The results come back through OnAppListReceivedSplash and
     * OnAppListReceivedSplash2, which fill the recycler and the pager separately.
     */
    private void requestAppList() {
        objAppListJSONParser.SelectAllAppsSplash(ThirdSplashActivity.this);
        objAppListJSONParser2.SelectAllAppsSplash2(ThirdSplashActivity.this);


    }

    @Override
    public void OnAppListReceivedSplash(ArrayList<AppList> arrAppListSplash) {
        // A null result is stored as an empty list, so later size() checks in clickItem and
        // setNetworkdetail never meet null. The content section is still shown, with an empty
        // recycler.
        if (arrAppListSplash != null) {
            Globals.splashAppList = arrAppListSplash;
        } else {
            Globals.splashAppList = new ArrayList<>();
        }
        setRecyclerView(Globals.splashAppList);
    }

    @Override
    public void OnAppListReceivedSplash2(ArrayList<AppList> arrAppListSplash2) {
        // As with the first list, null becomes an empty list, which gives a pager with no pages.
        if (arrAppListSplash2 != null) {
            Globals.splashAppList2 = arrAppListSplash2;
        } else {
            Globals.splashAppList2 = new ArrayList<>();
        }

        imageModelArrayList = populateList();
    }

    /**
     * Offline fallback. It rebuilds both lists from the JSON saved under splash_json and
     * splash_json2 and shows them, or shows the no-data image when the first string is empty.
     */
    private void showMoreApps() {
        String resMain = Globals.getPrefString(this, "splash_json");
        String resMain2 = Globals.getPrefString(this, "splash_json2");
        if (!TextUtils.isEmpty(resMain)) {
            try {
                ArrayList<AppList> arrAppListSplash = new ArrayList<>();
                JSONArray jsonArray;
                JSONArray jsonArray2;

                JSONObject jsonObject = new JSONObject(resMain);
                // optString returns an empty string for a missing key, so only a non-empty link
                // replaces the stored one. The second document is read afterwards, so its links
                // win when both documents set them.
                if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                    Globals.accountLink = jsonObject.optString("ac_link");
                }
                if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                    Globals.privacyPolicy = jsonObject.optString("privacy_link");
                }
                // getJSONArray throws JSONException if data is missing or not an array; the catch
                // then leaves both lists and the views as they were. An unparsable second string
                // has the same effect.
                jsonArray = jsonObject.getJSONArray("data");

                JSONObject jsonObject2 = new JSONObject(resMain2);
                if (jsonObject2.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject2.optString("ac_link"))) {
                    Globals.accountLink = jsonObject2.optString("ac_link");
                }
                if (jsonObject2.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject2.optString("privacy_link"))) {
                    Globals.privacyPolicy = jsonObject2.optString("privacy_link");
                }
                jsonArray2 = jsonObject2.getJSONArray("data");

                // Only the first array's length decides. If it has entries, both lists are
                // replaced even when the second is empty: 3 apps and 0 images give a filled
                // recycler and an empty pager.
                if (jsonArray.length() != 0) {
                    Globals.splashAppList2 = objAppListJSONParser2.SetAppListPropertiesFromJSONArraySplash2(getApplicationContext(), jsonArray2);
                    arrAppListSplash = objAppListJSONParser.SetAppListPropertiesFromJSONArraySplash(getApplicationContext(), jsonArray);
                    Globals.splashAppList = arrAppListSplash;
                    setRecyclerView(Globals.splashAppList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {

            // Nothing saved: a white background and the no-data image replace the content section.
            findViewById(R.id.mainbg).setBackgroundColor(getResources().getColor(R.color.white));
            iv_nodata.setImageResource(R.drawable.ad_nodata);
            iv_nodata.setVisibility(View.VISIBLE);
            ll_bottomdata.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new AdMob interstitial is requested on every resume and replaces any earlier one.
        initAdmobInterstitial(ThirdSplashActivity.this);

        // Each resume rebuilds the carousel with a fresh adapter, scrolls back to position 5 with
        // the same settings as onCreate, and adds the listeners again.
        scrollView = findViewById(R.id.picker);
        scrollView.setSlideOnFling(true);
        scrollView.setAdapter(InfiniteScrollAdapter.wrap(new ThirdSplashAdapter(this, drawables, itemId, this)));
        scrollView.addOnItemChangedListener(this);
        scrollView.addScrollStateChangeListener(this);
        scrollView.scrollToPosition(5);
        scrollView.setItemTransitionTimeMillis(300);
        scrollView.setItemTransformer(new ScaleTransformer.Builder().setMinScale(0.8f).build());

        // Registered here and unregistered in onPause, so connectivity broadcasts reach this
        // receiver only between those two calls. The receiver is given this activity.
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));


    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mNetworkBroadcastReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int position) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable RecyclerView.ViewHolder currentHolder, @Nullable RecyclerView.ViewHolder newCurrent) {
    }

    @Override
    public void onScrollEnd(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {

    }

    @Override
    public void onScrollStart(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {

    }

    /**
     * Runs the chosen action 350 ms after the tap, on the main thread. pos indexes drawables:
     * tapping the start icon, index 2, opens MainActivity and then tries the AdMob interstitial.
     */
    @Override
    public void clickItem(int pos) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (pos) {
                    case 0:
                        share();
                        break;
                    case 1:
                        // More apps needs a loaded first list; the link it opens comes from
                        // Globals.accountLink.
                        if (Globals.splashAppList.size() > 0) {
                            MoreApps();
                        } else {
                            Toast.makeText(ThirdSplashActivity.this, "Something went wrong. Try after some time.", Toast.LENGTH_SHORT).show();
                            // The return only leaves run early; this case has nothing more to do
                            // either way.
                            return;
                        }
                        break;
                    case 2:
                        startActivity(new Intent(ThirdSplashActivity.this, MainActivity.class));
                        showAdmobInterstitial();
                        break;
                    case 3:
                        gotoStore();
                        break;
                    case 4:
                        if (Globals.CheckNet(ThirdSplashActivity.this)) {
                            // WebActivity opens only when a privacy link is known. Both failure
                            // branches show the same connection toast.
                            if (Globals.privacyPolicy != null) {
                                startActivity(new Intent(ThirdSplashActivity.this, WebActivity.class));

                            } else {
                                Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        }, 350);
    }

    /**
     * Loads a Facebook native banner with all media cached. Once it loads, the listener inflates
     * and binds its layout into nativeAdLayout; on failure the whole card is hidden.
     */
    private void NativeBannerAds(Context context, CardView cv_native_ad, NativeAdLayout nativeAdLayout) {
        // A one-element array lets the anonymous listener assign the inflated view, because
        // captured locals must be effectively final.
        final LinearLayout[] adView = new LinearLayout[1];
        NativeBannerAd nativeBannerAd = new NativeBannerAd(context, getString(R.string.fb_native_banner_placement));
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e("diversity", "onError: " + adError.getErrorMessage());
                cv_native_ad.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("divrsity", "onAdLoaded: " + ad);
                cv_native_ad.setVisibility(View.VISIBLE);

                // Ignores callbacks for any ad object other than the one requested here.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Clears any earlier view registration before the new layout is bound.
                nativeBannerAd.unregisterView();

                LayoutInflater inflater = LayoutInflater.from(context);
                adView[0] = (LinearLayout) inflater.inflate(R.layout.s_ad_unit_fb_banner_native, nativeAdLayout, false);
                // Only the freshly inflated ad layout remains in the container.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(adView[0]);

                RelativeLayout adChoicesContainer = adView[0].findViewById(R.id.ad_choices_container);
                // The ad-choices control replaces whatever the container held.
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, nativeAdLayout, AdOptionsView.Orientation.HORIZONTAL, 20);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                TextView nativeAdTitle = adView[0].findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView[0].findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = adView[0].findViewById(R.id.native_ad_sponsored_label);
                MediaView nativeAdIconView = adView[0].findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = adView[0].findViewById(R.id.native_ad_call_to_action);

                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // Hidden but still taking up space when the ad has no call to action.
                nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText("Sponsored");

                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdCallToAction);
                // Only the call-to-action button is registered as clickable, with the MediaView as
                // the ad icon.
                nativeBannerAd.registerViewForInteraction(adView[0], nativeAdIconView, clickableViews);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).build());
    }

    /**
     * Cancels a pending delayed ad start, closes a showing wait dialog and releases the Facebook
     * interstitial. adHandler is set during onCreate by showFbFullAd.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        adHandler.removeCallbacks(adRunnable);
        if (adProgressDialog != null && adProgressDialog.isShowing()) {
            adProgressDialog.dismiss();
        }
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
            fbInterstitialAd = null;
        }
    }

    /**
     * Timeline: at 1 s a non-cancelable wait dialog appears and the request starts; at 6 s, if the
     * dialog is still up, it closes and the field is cleared. An ad loaded at 3 s closes the
     * dialog and shows; one loaded at 7 s finds the field null and is never shown.
     */
    private void showFbFullAd(Context context) {
        adHandler = new Handler();
        adHandler.postDelayed(adRunnable = new Runnable() {
            @Override
            public void run() {
                adProgressDialog = new ProgressDialog(context, R.style.FbAdDialogStyle);
                adProgressDialog.setMessage("Please wait ad is loading..");
                adProgressDialog.setCancelable(false);
                adProgressDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (adProgressDialog != null) {
                                // Dismissal and clearing happen only while the dialog still shows,
                                // so an ad that already loaded and closed the dialog keeps its
                                // field.
                                if (adProgressDialog.isShowing() && adProgressDialog != null) {
                                    adProgressDialog.dismiss();
                                    fbInterstitialAd = null;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 5000);
                adProgressDialog.setCancelable(false);

                fbInterstitialAd = new InterstitialAd(context, getString(R.string.fb_interstitial_placement));

                fbInterstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Clearing the field after dismissal means onDestroy only destroys an ad
                        // that was never shown or dismissed.
                        fbInterstitialAd = null;
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.i("hr", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
                        // The dialog is closed at once on failure instead of waiting for the
                        // timeout.
                        fbInterstitialAd = null;
                        try {
                            if (adProgressDialog != null) {
                                if (adProgressDialog.isShowing() && adProgressDialog != null) {
                                    adProgressDialog.dismiss();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // isAdLoaded is checked as well as the field, and the wait dialog is
                        // closed before show() is called.
                        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                            try {
                                if (adProgressDialog != null) {
                                    if (adProgressDialog.isShowing() && adProgressDialog != null) {
                                        adProgressDialog.dismiss();
                                    }
                                }
                            } catch (Exception e) {
                            }
                            fbInterstitialAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                fbInterstitialAd.loadAd();
            }
        }, 1000);
    }

    /**
     * Builds an AdMob interstitial from the ad unit id in resources and requests it with a default
     * request.
     */
    private void initAdmobInterstitial(Context context) {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.ADMOB_INTERSTITIAL_ID));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // The listener is attached after loadAd. Once the ad closes or fails to load, the field is
        // null and showAdmobInterstitial does nothing until the next onResume.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd = null;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                mInterstitialAd = null;
                Log.i("dsityadmobintr", "onAdFailedToLoad: " + i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.i("dsityadmobintr", "onAdLeftApplication: ");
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

    /**
     * Shows the ad only if it is still held and fully loaded; otherwise nothing happens, for
     * example right after onResume before the load completes.
     */
    private void showAdmobInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
