/*
 * Exposes an HTTP response's status code and its body as a stream.
 */
package com.vallalor.collections.client;

import java.io.InputStream;

public interface IHttpResponse
{
    InputStream getBody();

    int getStatus();
}
