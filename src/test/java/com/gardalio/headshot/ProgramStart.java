/*
 * Walks the launch chain one activity at a time. Each activity is built from the intent that led
 * to it, left to run, and drawn to a PNG, and the next intent is whatever it started. The loop
 * ends when no activity is started or after five steps, which bounds a chain of screens that keep
 * starting each other. Native graphics mode makes the drawn bitmaps hold real pixels.
 */
package com.gardalio.headshot;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, as Android starts it: the manifest's Application class (made by
 * Robolectric), then the activity the manifest declares for MAIN/LAUNCHER, then each activity
 * that one starts. Prints which activity shows and saves a PNG of each under target/screens.
 * Run it with: mvn -q test -Dtest=ProgramStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            System.out.println("The manifest declares no MAIN/LAUNCHER activity yet: the start stops here.");
            return;
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int step = 0; intent != null && step < 5; step++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Posted work due within five seconds of the paused clock runs before the screen is
            // drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            System.out.println("Showing: " + type.getName());
            // The step number leads the file name, so files sort in order and an activity shown
            // twice does not overwrite itself; for example, step 1 of a class Main gives
            // 1-Main.png.
            save(activity.getWindow().getDecorView(), new File(dir, step + "-" + type.getSimpleName() + ".png"));
            // This is null when the activity started nothing, which ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    private static void save(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(
                Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved: " + file.getPath());
    }
}
