package tool.go.filemanager.apkpure.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import tool.go.filemanager.apkpure.R;
import tool.go.filemanager.apkpure.splashexit.activity.MoreAppsActivity;

/**
 * Stands in for the file manager's own main screen, which is not part of this repository. Back
 * opens the more-apps page, and the app closes when that page returns RESULT_OK.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    public void onBackPressed() {
        startActivityForResult(new Intent(this, MoreAppsActivity.class), 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
