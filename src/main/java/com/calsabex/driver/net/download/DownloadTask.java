/*
 * Writes a downloaded response body to a file off the main thread and reports the result back.
 * doInBackground unpacks the four positional arguments, fills in defaults, and calls one of the
 * saveToFile overloads. Those overloads create the file through FileProviderAuthority and stream
 * the body into it while reporting progress. onPostExecute then reports the file path if the file
 * exists and signals the end of the request to the listener.
 */
package com.calsabex.driver.net.download;

import android.os.AsyncTask;

import com.calsabex.driver.util.FileProviderAuthority;

import com.calsabex.driver.net.callback.ProgressCallback;
import com.calsabex.driver.net.callback.RequestListener;
import com.calsabex.driver.net.callback.SuccessCallback;

import okhttp3.ResponseBody;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class DownloadTask extends AsyncTask<Object, Void, File> {

    private final RequestListener requestListener;
    private final SuccessCallback successListener;
    private final ProgressCallback progressListener;

    DownloadTask(RequestListener requestListener,
                 SuccessCallback successListener,
                 ProgressCallback progressListener) {
        this.requestListener = requestListener;
        this.successListener = successListener;
        this.progressListener = progressListener;
    }

    /**
     * Copies the body in 4096-byte chunks (1024 << 2), calling the progress callback after each
     * chunk with the content length and the running byte count; contentLength is -1 when the
     * server did not state a length.
     */
    private static void writeToFile(ResponseBody body,
                                    File file,
                                    ProgressCallback callback) {
        //输入流
        InputStream is = null;
        BufferedInputStream bis = null;
        //输出流
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            byte[] buf = new byte[1024 << 2];
            int len;
            long current = 0;
            // Total is read once before streaming, so every progress call reports the same length.
            long total = body.contentLength();
            is = body.byteStream();
            bis = new BufferedInputStream(is);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            while ((len = bis.read(buf)) != -1) {
                bos.write(buf, 0, len);
                current += len;
                if (callback != null) {
                    callback.onProgress(total, current);
                }
            }
            bos.flush();
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A partial file is removed on a read or write error, so onPostExecute's exists()
            // check skips the success callback.
            file.delete();
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (bis != null) {
                    bis.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static File saveToFile(ResponseBody body, String downloadDir, String name, ProgressCallback callback) {
        File file = FileProviderAuthority.createFile(downloadDir, name);
        writeToFile(body, file, callback);
        return file;
    }

    public static File saveToFile(ResponseBody body, String downloadDir, String name, String extension,
                                  ProgressCallback callback) {
        File file = FileProviderAuthority.createFile(downloadDir, name, extension);
        writeToFile(body, file, callback);
        return file;
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        // Runs on the main thread, so listeners called here may touch the UI.
        if (successListener != null && file.exists()) {
            successListener.onSuccess(file.getPath());
        }
        if (requestListener != null) {
            requestListener.onRequestEnd();
        }

    }

    @Override
    protected File doInBackground(Object... params) {
        String downloadDir = (String) params[0];
        String extension = (String) params[1];
        final ResponseBody body = (ResponseBody) params[2];
        final String name = (String) params[3];
        // An empty or null directory falls back to the folder name "down_loads".
        if (downloadDir == null || downloadDir.equals("")) {
            downloadDir = "down_loads";
        }
        if (extension == null || extension.equals("")) {
            extension = "";
        }
        // With no name, the upper-cased extension becomes the name, e.g. extension "apk" gives
        // file name "APK" with extension "apk".
        if (name == null) {
            return saveToFile(body, downloadDir, extension.toUpperCase(), extension, progressListener);
        }
        // With a name, the extension is not passed on, so the file is created from the name alone.
        return saveToFile(body, downloadDir, name, progressListener);
    }

}
