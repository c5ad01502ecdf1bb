package com.qualatro.moequest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (see README): Robolectric is the host. Starts the server stand-in on 127.0.0.1,
 * points the app at it, launches the launcher activity, runs the main looper in real time until the
 * splash hands over, then prints the screen's visible texts and saves a screenshot
 * (target/start-screen.png, or -Dstart.png=FILE). Not part of the test run: its name ends in no "Test".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, "http://127.0.0.1:" + StubServer.start(0) + "/");
        try {
            Activity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
            // Up to 15 s for the splash's checks and ad to hand over. Null means it never started
            // another screen, so the splash itself is printed.
            Intent next = runUntilStarted(splash, 15000);
            Activity screen = next == null ? splash
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // A second of looper time lets the new screen's first requests land before printing;
            // its own next start is ignored.
            runUntilStarted(screen, 1000);
            print(screen);
        } finally {
            // Runs even if launching fails, so the port is not left open.
            StubServer.stop();
        }
    }

    /** Lets the main looper follow the wall clock until the activity starts another, or time runs out. */
    private static Intent runUntilStarted(Activity activity, long millis) throws InterruptedException {
        // Each round sleeps 20 ms of real time and then advances the looper by 20 ms. Replies from
        // the io thread can arrive, and the looper's clock stays near the wall clock.
        long end = SystemClock.uptimeMillis() + millis;
        while (shadowOf(activity).peekNextStartedActivity() == null && SystemClock.uptimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Takes the intent off the queue rather than peeking, and returns null on timeout.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void print(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("On screen: " + activity.getClass().getName());
        printTexts(root);
        // The decor view must be measured and laid out before drawing. Here 480x800 matches the
        // bitmap, so the screenshot is filled edge to edge.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = System.getProperty("start.png", "target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    private static void printTexts(View view) {
        // A hidden view's children are skipped too, so only visible texts are printed, depth
        // first.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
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
