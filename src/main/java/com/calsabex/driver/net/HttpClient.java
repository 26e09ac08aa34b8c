/*
 * Runs one Retrofit call described by a builder. The builder collects the url, parameters or a
 * JSON body, three optional callbacks, an optional loading-dialog context and the 401 interception
 * flag, and build() fixes them in final fields. get, post or delete picks the HttpService method,
 * and request enqueues it, showing the loader before sending and hiding it on either outcome. A
 * 2xx body goes to success as a string, other codes go to the logged-elsewhere dialog or to error,
 * and transport failures go to failure. A null callback is simply skipped.
 */
package com.calsabex.driver.net;

import android.content.Context;

import com.calsabex.driver.MyApplication;
import com.calsabex.driver.net.callback.ErrorCodeCallback;
import com.calsabex.driver.net.callback.FailureCallback;
import com.calsabex.driver.net.callback.SuccessCallback;
import com.calsabex.driver.ui.activity.other.GlobalDialogActivity;
import com.calsabex.driver.widget.Loading;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络请求：HttpClient.builder().url(..).params(..).success(..).build().post()
 * 成功的响应把响应体交给 success，HTTP 错误码交给 error，连接失败交给 failure；
 * loader 在请求期间显示加载框；isIntercept（默认 true）时 401（账号在别处登录）弹出下线通知
 */
public class HttpClient {

    /**
     * 账号在另一台设备登录后，旧 token 的请求返回此状态码
     */
    private static final int CODE_LOGGED_ELSEWHERE = 401;

    private final String url;
    private final Map<String, Object> params;
    private final String json;
    private final SuccessCallback success;
    private final ErrorCodeCallback error;
    private final FailureCallback failure;
    private final Context context;
    private final String loaderMessage;
    private final boolean intercept;

    private HttpClient(Builder builder) {
        this.url = builder.url;
        // The builder's map is held as is, not copied, so parameters added to the builder after
        // build() also reach this client.
        this.params = builder.params;
        this.json = builder.json;
        this.success = builder.success;
        this.error = builder.error;
        this.failure = builder.failure;
        this.context = builder.context;
        this.loaderMessage = builder.loaderMessage;
        this.intercept = builder.intercept;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * GET sends params as the query string and ignores json.
     */
    public final void get() {
        request(HttpCreator.getHttpService().get(url, params));
    }

    /**
     * 与 get() 相同（调用处都传 0）
     */
    public final void get(int type) {
        get();
    }

    public final void post() {
        // A JSON body takes precedence, and params are then not sent at all, even if some were
        // added.
        if (json != null) {
            request(HttpCreator.getHttpService().postJson(url,
                    RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)));
        } else {
            request(HttpCreator.getHttpService().post(url, params));
        }
    }

    /**
     * Uses the same choice as post: a JSON body on a DELETE that carries one, otherwise params as
     * the query string.
     */
    public final void delete() {
        if (json != null) {
            request(HttpCreator.getHttpService().deleteJson(url,
                    RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)));
        } else {
            request(HttpCreator.getHttpService().delete(url, params));
        }
    }

    /**
     * enqueue returns at once, and both callbacks run on the main thread through HttpCreator's
     * callback executor, which the Loading calls here need.
     */
    private void request(Call<ResponseBody> call) {
        if (context != null) {
            // A null message is shown as empty text.
            Loading.show(context, loaderMessage == null ? "" : loaderMessage);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loader is hidden first for every response, whatever its code, before any
                // callback runs.
                stopLoader();
                if (response.isSuccessful()) {
                    if (success != null) {
                        // readBody can return "" for a 2xx response when the body is null or
                        // unreadable, so success must accept an empty string.
                        success.onSuccess(readBody(response.body()));
                    }
                } else if (intercept && response.code() == CODE_LOGGED_ELSEWHERE) {
                    // The application context is preferred for launching the dialog, and the
                    // loader context is the fallback.
                    Context app = MyApplication.getInstance();
                    GlobalDialogActivity.launch(app != null ? app : context);
                } else if (error != null) {
                    // For example, a server error passes 500 and the response's reason phrase.
                    error.onError(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Failure covers cases where no HTTP response arrived, such as connection errors,
                // timeouts or cancellation.
                stopLoader();
                if (failure != null) {
                    failure.onFailure(t);
                }
            }
        });
    }

    /**
     * Uses the same condition as the show call in request, so a loader is stopped only when one
     * was started.
     */
    private void stopLoader() {
        if (context != null) {
            Loading.stop();
        }
    }

    /**
     * string() reads the whole body into memory and consumes it. Any IOException while reading
     * becomes "".
     */
    private static String readBody(ResponseBody body) {
        try {
            return body == null ? "" : body.string();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * intercept starts as true. params is a LinkedHashMap, so parameters are sent in the order
     * they were added.
     */
    public static final class Builder {
        private String url;
        private final Map<String, Object> params = new LinkedHashMap<>();
        private String json;
        private SuccessCallback success;
        private ErrorCodeCallback error;
        private FailureCallback failure;
        private Context context;
        private String loaderMessage;
        private boolean intercept = true;

        public final Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * 值为 null 的参数不发送
         */
        public final Builder params(String key, Object value) {
            // A later value for the same key overwrites an earlier one, but a null does not. For
            // example, params("a",1).params("a",null) still sends a=1.
            if (value != null) {
                params.put(key, value);
            }
            return this;
        }

        /**
         * Each entry goes through the single-pair overload, so null values are dropped here too.
         */
        public final Builder params(Map<String, Object> map) {
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    params(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        public final Builder json(String json) {
            this.json = json;
            return this;
        }

        public final Builder success(SuccessCallback success) {
            this.success = success;
            return this;
        }

        public final Builder error(ErrorCodeCallback error) {
            this.error = error;
            return this;
        }

        public final Builder failure(FailureCallback failure) {
            this.failure = failure;
            return this;
        }

        /**
         * Without a message, the loader shows empty text.
         */
        public final Builder loader(Context context) {
            this.context = context;
            return this;
        }

        public final Builder loader(Context context, String message) {
            this.context = context;
            this.loaderMessage = message;
            return this;
        }

        public final Builder isIntercept(boolean intercept) {
            this.intercept = intercept;
            return this;
        }

        public final HttpClient build() {
            return new HttpClient(this);
        }
    }
}
