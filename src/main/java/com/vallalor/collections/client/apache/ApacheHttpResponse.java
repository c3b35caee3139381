package com.vallalor.collections.client.apache;

import com.vallalor.collections.client.IHttpResponse;

import org.apache.http.HttpResponse;

/**
 * The collections client's view of an Apache response; the content exploration client's reads it.
 */
public class ApacheHttpResponse extends com.vallalor.contentexploration.client.apache.ApacheHttpResponse implements IHttpResponse
{
    public ApacheHttpResponse(HttpResponse response)
    {
        super(response);
    }
}
