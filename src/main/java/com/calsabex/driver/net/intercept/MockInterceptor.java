/*
 * An OkHttp interceptor that answers matching requests with canned JSON from a raw resource
 * instead of going to the network. intercept checks whether the full request URL contains urlPart.
 * On a match, buildResponseFromRaw reads the resource and buildResponse wraps it in a 200 OK
 * HTTP/1.1 response tied to the original request.
 */
package com.calsabex.driver.net.intercept;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import com.calsabex.driver.util.FileProviderAuthority;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

public class MockInterceptor extends AbstractInterceptor {

    private final String urlPart;
    private final int rawResId;

    public MockInterceptor(String urlPart, int rawResId) {
        this.urlPart = urlPart;
        this.rawResId = rawResId;
    }

    private Response buildResponseFromRaw(Chain chain, @RawRes int rawResId) {
        String json = FileProviderAuthority.readRawFile(rawResId);
        return buildResponse(chain, json);
    }

    private Response buildResponse(Chain chain, String json) {
        Response.Builder builder = new Response.Builder();
        builder.code(200);
        builder.addHeader("Content-Type", "application/json");
        builder.body(ResponseBody.create(MediaType.parse("application/json"), json));
        builder.message("OK");
        // Response.Builder requires a request, protocol and message to be set before build()
        // succeeds.
        builder.request(chain.request());
        builder.protocol(Protocol.HTTP_1_1);
        return builder.build();
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        if (chain != null) {
            final String url = chain.request().url().toString();
            if (url.contains(urlPart)) {
                return buildResponseFromRaw(chain, rawResId);
            }
            // Requests that don't match are handed to chain.proceed unchanged.
            return chain.proceed(chain.request());
        }
        return null;
    }

}
