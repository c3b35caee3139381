package com.elverel.features.client;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * The HTTP client Launch Control lookups go through.
 */
public class HttpClientWrapper {

    private final HttpClient httpClient;

    public HttpClientWrapper(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * @return the body of a 2xx answer, else null
     */
    String get(String url) throws IOException {
        HttpResponse response = httpClient.execute(new HttpGet(url));
        String body = response.getEntity() == null ? null : EntityUtils.toString(response.getEntity());
        int status = response.getStatusLine().getStatusCode();
        return status >= 200 && status < 300 ? body : null;
    }
}
