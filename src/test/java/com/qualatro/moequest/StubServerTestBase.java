package com.qualatro.moequest;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the server stand-in on a free loopback port for each test and points the app at it. */
public abstract class StubServerTestBase {

    @Before
    public void startServer() throws Exception {
        System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, "http://127.0.0.1:" + StubServer.start(0) + "/");
        // The logged-in user is static, so it is cleared to keep one test's login out of the next.
        RetrofitHelper.userid = "";
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** Lets the io thread and the main looper run until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds: about 5 s of real time and 25 s of looper time.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checked once more after the last round, so a condition met in that round still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }
}
