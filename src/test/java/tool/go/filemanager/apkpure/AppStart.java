package tool.go.filemanager.apkpure;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import listserver.ListServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): starts the list server stand-in with stubs/server/lists on
 * start.port (default 8765) and points the app at it, then runs the app from its launcher in
 * Robolectric, lets it go on by itself for start.seconds (default 8) and saves each screen it shows
 * under target/screens/. start.taps then acts as a user, one step after another: a view id name
 * (name@N for the N-th view with that id) is tapped, "back" presses back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private int shots;
    private Activity screen;

    @Test
    public void start() throws Exception {
        ListServer server = new ListServer(Paths.get("stubs/server/lists"), Integer.getInteger("start.port", 8765));
        AppHost.pointAt(server);
        AppHost.setOnline(true);
        screen = AppHost.launch();
        AppHost.run(1000);
        save(screen.getWindow().getDecorView(), screen.getClass().getSimpleName());
        int seconds = Integer.getInteger("start.seconds", 8);
        for (int s = 1; s < seconds; s++) {
            step(1000);
        }
        for (String tap : System.getProperty("start.taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            System.out.println("Tap " + tap);
            Dialog dialog = ShadowDialog.getLatestDialog();
            boolean onDialog = dialog != null && dialog.isShowing();
            if (tap.equals("back")) {
                if (onDialog) {
                    dialog.onBackPressed();
                } else {
                    screen.onBackPressed();
                }
            } else {
                String[] name = tap.split("@");
                List<View> views = new ArrayList<>();
                find(onDialog ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView(),
                        screen.getResources().getIdentifier(name[0], "id", screen.getPackageName()), views);
                views.get(name.length > 1 ? Integer.parseInt(name[1]) : 0).performClick();
            }
            step(2000);
        }
        server.stop();
    }

    /**
     * Lets time pass, starts what the app asked for and saves what shows then.
     */
    private void step(long ms) throws Exception {
        AppHost.run(ms);
        Intent next = shadowOf(AppHost.app()).getNextStartedActivity();
        if (next != null && next.getComponent() == null) {
            System.out.println("The app sent " + next);
        } else if (next != null) {
            screen = AppHost.start(next);
            AppHost.run(1000);
        } else if (ms < 2000) {
            return;
        }
        if (screen.isFinishing()) {
            System.out.println(screen.getClass().getSimpleName() + " closed");
            return;
        }
        save(screen.getWindow().getDecorView(), screen.getClass().getSimpleName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            save(dialog.getWindow().getDecorView(), screen.getClass().getSimpleName() + "-dialog");
        }
    }

    private static void find(View view, int id, List<View> found) {
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private void save(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens", String.format("%02d-%s.png", ++shots, name));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing " + name + " -> " + file);
    }
}
