/*
 * Lazily builds one Retrofit-backed Conn that the app shares. Every call passes through an OkHttp
 * interceptor that swaps the scheme, host and port when the api.server system property holds a
 * parseable URL. Retrofit delivers callbacks through a Handler on the main looper.
 */
package com.evdeto.septembertwonanyueguanjia.conn;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 单例。系统属性 api.server (如 http://127.0.0.1:8080) 设置时，
 * 每个请求的 scheme/host/port 改为该服务器，路径和参数不变；未设置时按 Conn 中的地址请求。
 */
public class RetrofitUtil {

    public static final String API_SERVER = "api.server";
    /**
     * volatile lets the double-checked locking in getInstance hand a fully built object to other
     * threads.
     */
    private static volatile RetrofitUtil instance;
    private final Conn conn;

    private RetrofitUtil() {
        // A connect, read or write taking over 10 seconds fails the call, which then reaches the
        // caller's onFailure.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // 每次请求时读取，测试可在首次调用之后再启动服务器
                        String server = System.getProperty(API_SERVER);
                        HttpUrl target = server == null || server.trim().isEmpty() ? null : HttpUrl.parse(server.trim());
                        if (target != null) {
                            // Only scheme, host and port change, so a request for /a/b?x=1 keeps
                            // that path and query.
                            HttpUrl url = request.url().newBuilder()
                                    .scheme(target.scheme())
                                    .host(target.host())
                                    .port(target.port())
                                    .build();
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        // 回调切回主线程 (Robolectric 下 Retrofit 默认在 OkHttp 线程回调)
        conn = new Retrofit.Builder()
                .baseUrl("http://api.loanhelper.example/")
                .client(client)
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Conn.class);
    }

    public static RetrofitUtil getInstance() {
        // The outer check skips locking once the object is built; the inner one stops two threads
        // that both saw null from building it twice.
        if (instance == null) {
            synchronized (RetrofitUtil.class) {
                if (instance == null) {
                    instance = new RetrofitUtil();
                }
            }
        }
        return instance;
    }

    public Conn getConn() {
        return conn;
    }
}
