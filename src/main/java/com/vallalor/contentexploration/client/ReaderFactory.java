/*
 * Wraps a response body in a Reader using the charset declared in its content type, and falls back
 * to UTF-8 when either the type or its charset is absent.
 */
package com.vallalor.contentexploration.client;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

class ReaderFactory {
    static Reader fromResponse(IHttpResponse response) {
        if (response.getContentType() != null && response.getContentType().getCharset() != null) {
            return new InputStreamReader(response.getBody(), response.getContentType().getCharset());
        }
        return new InputStreamReader(response.getBody(), StandardCharsets.UTF_8);
    }

}
