/*
 * Adapts an Apache HttpResponse to IHttpResponse, reading the body, content type and status from
 * the wrapped response each time they are asked for.
 */
package com.vallalor.contentexploration.client.apache;

import com.vallalor.contentexploration.client.IHttpResponse;

import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Nullable;

import org.apache.http.HttpResponse;
import org.apache.http.entity.ContentType;

public class ApacheHttpResponse implements IHttpResponse
{
    private HttpResponse response;

    public ApacheHttpResponse(HttpResponse response)
    {
        this.response = response;
    }

    /**
     * Returns the entity's own stream rather than a copy. The IOException is rethrown unchecked,
     * so callers of the interface need no checked handling.
     */
    public InputStream getBody()
    {
        try
        {
            return response.getEntity().getContent();
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    @Nullable
    public ContentType getContentType()
    {
        // ContentType.get yields null when the entity has no Content-Type header.
        return ContentType.get(response.getEntity());
    }

    public int getStatus()
    {
        return response.getStatusLine().getStatusCode();
    }
}
