/*
 * Serves a fixed in-memory string as an HTTP response. Two static factories feed the private
 * constructor, and the status and content type are returned as given.
 */
package com.vallalor.contentexploration.client;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.http.entity.ContentType;

/**
 * IHttpResponse implementation primarily used for testing but could be used as an adapter around
 * any http client.
 */
public class StringHttpResponse implements IHttpResponse
{
    private final String body;
    private final int status;
    private final ContentType contentType;

    /**
     * The content type is fixed to Apache's application/json, which carries a UTF-8 charset, so
     * getBody encodes with UTF-8.
     */
    public static StringHttpResponse applicationJson(String body, int status)
    {
        return new StringHttpResponse(body, status, ContentType.APPLICATION_JSON);
    }

    /**
     * contentType may be null. In that case getBody falls back to UTF-8 and getContentType returns
     * null.
     */
    public static StringHttpResponse create(String body, int status, ContentType contentType)
    {
        return new StringHttpResponse(body, status, contentType);
    }

    private StringHttpResponse(String body, int status, ContentType contentType)
    {
        this.body = body;
        this.status = status;
        this.contentType = contentType;
    }

    @Override
    public InputStream getBody()
    {
        // A fresh stream is built on every call, so the same body can be read more than once.
        if (contentType != null && contentType.getCharset() != null)
        {
            return new ByteArrayInputStream(body.getBytes(contentType.getCharset()));
        }
        // default UTF-8 in case no charset is specified.
        return new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public ContentType getContentType()
    {
        return contentType;
    }

    @Override
    public int getStatus()
    {
        return status;
    }
}
