/*
 * Minimal response view exposing the body stream, the status code and an optional content type
 * whose charset can guide decoding.
 */
package com.vallalor.contentexploration.client;

import java.io.InputStream;

import javax.annotation.Nullable;

import org.apache.http.entity.ContentType;

public interface IHttpResponse
{
    InputStream getBody();

    /**
     * Get the response content type.
     */
    @Nullable
    ContentType getContentType();

    int getStatus();
}
