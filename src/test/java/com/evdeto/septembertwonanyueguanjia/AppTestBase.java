package com.evdeto.septembertwonanyueguanjia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * Runs the app under Robolectric against the stub API server (stubs/server/ApiServer.java), started once
 * in this JVM on a free port; RetrofitUtil sends every request there through "api.server".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) server = ApiServer.start(0);
        pointAtServer();
    }

    protected static void pointAtServer() {
        System.setProperty("api.server", "http://127.0.0.1:" + server.port());
    }

    /** Points the app at a port where nothing listens, so every request fails. */
    protected static void pointAtNothing() {
        System.setProperty("api.server", "http://127.0.0.1:1");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (replies land there), for at most 10 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    /** Clicks and idles, so ButterKnife's debounce is reset for the next click. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }
}
