package tool.go.filemanager.apkpure.splashexit.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tool.go.filemanager.apkpure.splashexit.activity.ExitActivity;
import tool.go.filemanager.apkpure.splashexit.activity.MoreAppsActivity;
import tool.go.filemanager.apkpure.splashexit.activity.ThirdSplashActivity;

/**
 * Registered by a list screen while it is resumed; each connectivity broadcast makes that screen
 * load its list again, online or from its saved JSON.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private final Activity activity;

    public NetworkChangeReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity instanceof ThirdSplashActivity) {
            ((ThirdSplashActivity) activity).setNetworkdetail();
        } else if (activity instanceof ExitActivity) {
            ((ExitActivity) activity).setNetworkdetail();
        } else if (activity instanceof MoreAppsActivity) {
            ((MoreAppsActivity) activity).setNetworkdetail();
        }
    }
}
