package com.calsabex.driver.net.callback;

/**
 * DownloadTask passes body.contentLength() first, then the number of bytes written so far.
 */
public interface ProgressCallback {
    void onProgress(long files, long progress);
}
