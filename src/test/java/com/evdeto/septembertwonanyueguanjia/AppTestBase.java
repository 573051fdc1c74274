/*
 * Shared test setup: startServer starts the stub once per JVM and points the app at it, a test may
 * repoint with pointAtNothing or pointAtReply, and letRepliesLand points back at the stub after
 * each test and waits out pending calls. The target travels in the system property "api.server".
 * waitUntil, requestDialog and click drive Robolectric's main looper by hand, since replies are
 * posted there.
 */
package com.evdeto.septembertwonanyueguanjia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.evdeto.septembertwonanyueguanjia.conn.RetrofitUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import server.ApiServer;

/**
 * Runs the app under Robolectric against the stub API server (stubs/server/ApiServer.java), started once
 * in this JVM on a free port; RetrofitUtil sends every request there through "api.server".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ApiServer server;
    private static HttpServer replies;
    private static volatile int replyStatus;
    private static volatile String replyBody;
    private static volatile String[] replyHeaders;

    @BeforeClass
    public static void startServer() {
        // server is static, so later test classes reuse the running stub; port 0 takes a free
        // port.
        if (server == null) server = ApiServer.start(0);
        pointAtServer();
    }

    /**
     * Points the app back at the stub server and waits until none of its requests is still on its way.
     * A later reply would reach the main looper while Robolectric sets up the next test, before that
     * test's app exists, and fail there.
     */
    @After
    public void letRepliesLand() throws Exception {
        pointAtServer();
        InvocationHandler handler = Proxy.getInvocationHandler(RetrofitUtil.getInstance().getConn());
        // The Retrofit instance is reached through the proxy handler's outer-instance field,
        // this$0, so this holds only while that handler is an inner class of Retrofit.
        Field retrofit = handler.getClass().getDeclaredField("this$0");
        retrofit.setAccessible(true);
        // callFactory is cast to OkHttpClient, which holds only while RetrofitUtil builds Retrofit
        // with one.
        Dispatcher dispatcher = ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).dispatcher();
        waitUntil(() -> dispatcher.runningCallsCount() == 0);
    }

    protected static void pointAtServer() {
        System.setProperty("api.server", "http://127.0.0.1:" + server.port());
    }

    /** Points the app at a port where nothing listens, so every request fails. */
    protected static void pointAtNothing() {
        // Nothing normally listens on port 1, so every connection is refused.
        System.setProperty("api.server", "http://127.0.0.1:1");
    }

    /** Points the app at a server that answers every request alike: this status, body and headers (name, value, …). */
    protected static void pointAtReply(int status, String body, String... headers) throws IOException {
        // The reply server is made once and reused; later calls only swap the status, body and
        // headers, which are volatile because the server's threads read them.
        if (replies == null) {
            replies = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            replies.createContext("/", ex -> {
                // Headers come as name/value pairs: ("Content-Type", "application/json") adds one
                // header.
                for (int i = 0; i < replyHeaders.length; i += 2) {
                    ex.getResponseHeaders().add(replyHeaders[i], replyHeaders[i + 1]);
                }
                byte[] bytes = replyBody.getBytes(StandardCharsets.UTF_8);
                // For HttpServer, a length of -1 means no body and 0 means chunked, so an empty
                // body is sent with -1.
                ex.sendResponseHeaders(replyStatus, bytes.length == 0 ? -1 : bytes.length);
                ex.getResponseBody().write(bytes);
                ex.close();
            });
            replies.start();
        }
        replyStatus = status;
        replyBody = body;
        replyHeaders = headers;
        System.setProperty("api.server", "http://127.0.0.1:" + replies.getAddress().getPort());
    }

    /** Waits until a DialogRequest (the dialog with a submit button) shows, and returns it. */
    protected static Dialog requestDialog() {
        // Only a showing dialog with a submit view counts, so other dialogs are waited past.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.submit) != null);
        return ShadowDialog.getLatestDialog();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (replies land there), for at most 10 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        // 500 rounds with a 20 ms sleep make the 10 s limit; the looper is idled before each check
        // so posted replies run first.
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
