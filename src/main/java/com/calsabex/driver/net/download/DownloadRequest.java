/*
 * Starts a file download over Retrofit and hands the successful response body to DownloadTask,
 * which writes it to storage on a background thread. download2 notifies the request listener,
 * enqueues the call with the shared parameter map, then routes the outcome: a successful response
 * becomes a DownloadTask, a non-2xx response goes to the error callback, and a transport failure
 * goes to the failure callback. Both outcomes clear HttpCreator's parameters afterwards, so
 * parameters must be put there before calling download2.
 */
package com.calsabex.driver.net.download;

import android.os.AsyncTask;

import com.calsabex.driver.util.StringUtils;

import com.calsabex.driver.net.HttpCreator;
import com.calsabex.driver.net.callback.ErrorCodeCallback;
import com.calsabex.driver.net.callback.FailureCallback;
import com.calsabex.driver.net.callback.ProgressCallback;
import com.calsabex.driver.net.callback.RequestListener;
import com.calsabex.driver.net.callback.SuccessCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.WeakHashMap;

public final class DownloadRequest {
    /**
     * Taken once when the class loads and sent with every download call.
     */
    private static final WeakHashMap<String, Object> params = HttpCreator.getParams();
    private final String url;
    private final RequestListener requestListener;
    private final String directory;
    private final String fileName;
    private final String suffix;
    private final SuccessCallback successListener;
    private final FailureCallback failureListener;
    private final ErrorCodeCallback errorListener;
    private final ProgressCallback progressListener;

    public DownloadRequest(String url,
                           RequestListener requestListener,
                           String directory,
                           String fileName,
                           String suffix,
                           SuccessCallback successListener,
                           ProgressCallback progressListener,
                           FailureCallback failureListener,
                           ErrorCodeCallback errorListener) {
        this.url = url;
        this.requestListener = requestListener;
        this.directory = directory;
        this.fileName = fileName;
        this.suffix = suffix;
        this.successListener = successListener;
        this.failureListener = failureListener;
        this.errorListener = errorListener;
        this.progressListener = progressListener;
    }

    public final void download2() {
        if (requestListener != null) {
            requestListener.onRequestStart();
        }
        HttpCreator.getHttpService().download(url, params).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    final ResponseBody rb = response.body();
                    DownloadTask task = new DownloadTask(requestListener, successListener,
                            progressListener);
                    String tId = fileName;
                    if (StringUtils.isEmpty(tId)) {
                        tId = url.substring(url.lastIndexOf('.') + 1);
                    }
                    // DownloadTask reads these positionally as directory, extension, body and
                    // name, so this order decides which value becomes the name.
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                            directory, tId, rb,
                            suffix);
                    // Right after queuing, the task is normally not cancelled; in that case
                    // onRequestEnd comes from DownloadTask.onPostExecute instead.
                    if (task.isCancelled()) {
                        if (requestListener != null) {
                            requestListener.onRequestEnd();
                        }
                    }
                } else {
                    if (errorListener != null) {
                        // Non-2xx responses end here without onRequestEnd being called.
                        errorListener.onError(response.code(), response.message());
                    }
                }
                HttpCreator.getParams().clear();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (failureListener != null) {
                    failureListener.onFailure(t);
                }
                HttpCreator.getParams().clear();
            }
        });
    }


}
