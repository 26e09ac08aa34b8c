package com.calsabex.driver.net.intercept;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import core.foundation.app.util.FileProviderAuthority;

import f.c0;
import f.d0;
import f.v;
import f.y;

import java.io.IOException;

public class MockInterceptor extends AbstractInterceptor {

    private final String urlPart;
    private final int rawResId;

    public MockInterceptor(String urlPart, int rawResId) {
        this.urlPart = urlPart;
        this.rawResId = rawResId;
    }

    /**
     * The raw resource's text becomes the response body as-is. It is labelled application/json.
     */
    private c0 buildResponseFromRaw(a_2 chain, @RawRes int rawResId) {
        String json = FileProviderAuthority.readRawFile(rawResId);
        return buildResponse(chain, json);
    }

    private c0 buildResponse(a_2 chain, String json) {
        // Builds a 200 "OK" HTTP/1.1 response tied to the original request, so callers see an
        // ordinary reply.
        c0.a_2 builder = new c0.a_2();
        builder.a(200);
        builder.a("Content-Type", "application/json");
        builder.a(d0.a(v.a("application/json"), json));
        builder.a("OK");
        builder.a(chain.request());
        builder.a(y.HTTP_1_1);
        return builder.a();
    }

    @Override
    public c0 intercept(@NonNull a_2 chain) throws IOException {
        if (chain != null) {
            final String url = chain.request().g().toString();
            // A plain substring match: any URL containing urlPart gets the canned body.
            if (url.contains(urlPart)) {
                return buildResponseFromRaw(chain, rawResId);
            }
            // Requests that don't match are handed to chain.a unchanged.
            return chain.a(chain.request());
        }
        return null;
    }

}
