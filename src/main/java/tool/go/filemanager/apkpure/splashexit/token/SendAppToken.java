package tool.go.filemanager.apkpure.splashexit.token;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import tool.go.filemanager.apkpure.splashexit.global.AESUtils;
import tool.go.filemanager.apkpure.splashexit.global.Globals;

/**
 * Posts the app name and package name to the token address once, in the background. A failure is
 * only logged.
 */
@SuppressWarnings("deprecation")
public class SendAppToken extends AsyncTask<String, Void, Void> {

    private final Context context;

    public SendAppToken(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(String... appName) {
        try {
            String body = "app_name=" + URLEncoder.encode(appName[0], "UTF-8")
                    + "&package_name=" + URLEncoder.encode(context.getPackageName(), "UTF-8");
            HttpURLConnection con = (HttpURLConnection) new URL(AESUtils.decrypt(Globals.strURLToken)).openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = con.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            Log.i("SendAppToken", "token sent: " + con.getResponseCode());
            con.disconnect();
        } catch (Exception e) {
            Log.e("SendAppToken", "token not sent: " + e);
        }
        return null;
    }
}
