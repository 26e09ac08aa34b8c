/*
 * Holds one Retrofit HttpService over one OkHttp client. The JVM creates them once, when
 * ServiceHolder is first loaded by the first getHttpService call. Every request passes through an
 * interceptor that adds token, imei and _version headers, skipping any whose value is null.
 * Callbacks are posted to the main looper, and each call's @Url lets a full URL override the base
 * URL. getParams hands out one process-wide map for download parameters.
 */
package com.calsabex.driver.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calsabex.driver.MyApplication;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.config.UserSession;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 网络请求的 Retrofit + OkHttp 实例：相对地址按 ApiEndpoints.apiBaseUrl 解析，绝对地址原样请求；
 * 每个请求带 token、imei、_version 请求头，回调在主线程执行
 */
public final class HttpCreator {

    /**
     * 下载请求共用的参数表
     */
    private static final WeakHashMap<String, Object> PARAMS = new WeakHashMap<>();

    /**
     * Returns the same map on every call, so all callers share and modify its contents. As a
     * WeakHashMap, an entry can disappear once nothing else strongly references its key.
     */
    public static WeakHashMap<String, Object> getParams() {
        return PARAMS;
    }

    public static HttpService getHttpService() {
        return ServiceHolder.SERVICE;
    }

    public interface HttpService {
        @GET
        Call<ResponseBody> get(@Url String url, @QueryMap Map<String, Object> params);

        /**
         * FormUrlEncoded sends params as a form-encoded body instead of a query string.
         */
        @FormUrlEncoded
        @POST
        Call<ResponseBody> post(@Url String url, @FieldMap Map<String, Object> params);

        @POST
        Call<ResponseBody> postJson(@Url String url, @Body RequestBody body);

        @DELETE
        Call<ResponseBody> delete(@Url String url, @QueryMap Map<String, Object> params);

        @HTTP(method = "DELETE", hasBody = true)
        Call<ResponseBody> deleteJson(@Url String url, @Body RequestBody body);

        @Streaming
        @GET
        Call<ResponseBody> download(@Url String url, @QueryMap Map<String, Object> params);
    }

    private static final class ServiceHolder {
        private static final OkHttpClient OK_HTTP_CLIENT = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // newBuilder copies the outgoing request, so headers are added without
                    // changing the original.
                    Request.Builder builder = chain.request().newBuilder();
                    addHeader(builder, "token", UserSession.getToken());
                    addHeader(builder, "imei", MyApplication.serverUrl);
                    // The version name is looked up on every request. If the lookup fails it is
                    // null, and the header is left out.
                    addHeader(builder, "_version", getVersionName(MyApplication.getInstance()));
                    return chain.proceed(builder.build());
                })
                .build();

        /**
         * Used as the callback executor, so Retrofit's onResponse and onFailure run on the main
         * thread.
         */
        private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

        /**
         * apiBaseUrl is read only once, when this holder is loaded. Changing it later does not
         * affect this service.
         */
        private static final HttpService SERVICE = new Retrofit.Builder()
                .baseUrl(ApiEndpoints.apiBaseUrl)
                .client(OK_HTTP_CLIENT)
                .callbackExecutor(MAIN_HANDLER::post)
                .build()
                .create(HttpService.class);
    }

    /**
     * header() replaces any existing header with the same name instead of adding a second one.
     */
    private static void addHeader(Request.Builder builder, String name, String value) {
        if (value != null) {
            builder.header(name, value);
        }
    }

    /**
     * Any exception, including one from a null context, gives null.
     */
    private static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
