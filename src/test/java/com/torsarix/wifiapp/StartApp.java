/*
 * Boots the app from its launcher intent under Robolectric and gives the splash up to 200 rounds
 * of main-looper idling to start another activity. It then builds that activity, or keeps the
 * splash if none was started. Finally it prints the visible texts of the activity's decor view and
 * draws it at a fixed 1080×1920 size into a PNG.
 */
package com.torsarix.wifiapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): boots the app as the launcher does, with the replacement servers,
 * follows it from the splash to the first screen it opens, prints that screen's visible texts and
 * saves a screenshot to target/start-screen.png. Its name is not a test name, so only
 * {@code mvn -B test -Dtest=StartApp} runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent's component names the activity to build, and Class.forName loads it
        // by name, so whichever activity the manifest marks as launcher is the one started.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        System.out.println("Started " + app.getClass().getName() + ", showing " + splash.getClass().getName());

        Intent next = null;
        // The wait is bounded at 200 rounds of idling plus a 50 ms sleep each, about 10 s of
        // sleeping. The sleep gives work on other threads time to post back to the main looper.
        // The loop ends at the first started activity.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
            }
        }
        Activity screen = splash;
        // If nothing was started in time, the splash itself is printed and captured.
        if (next != null) {
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Runs what the new screen posted while being set up, so its texts are in place before
            // they are read.
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("First screen: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);

        // EXACTLY specs force the size. Without measure and layout the views would have no size to
        // draw into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        // FileOutputStream throws if the target directory is missing relative to the working
        // directory. Try-with-resources closes the stream even when compress fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Returning here skips the whole subtree, so a visible child of an invisible or gone
        // parent is not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. An EditText is a TextView, so typed content is printed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
