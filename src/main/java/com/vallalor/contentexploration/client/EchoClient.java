/*
 * Sends a plain HTTP GET to an echo endpoint and returns the response body read as UTF-8 text. The
 * constructor creates one minimal Apache HttpClient, which every echoIt call reuses.
 */
package com.vallalor.contentexploration.client;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.MessageFormat;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * Wrapper for calls to an Echo-Server.
 */
public class EchoClient {

    private CloseableHttpClient client;
    private String host;
    private int port;
    private String baseUrl;

    public EchoClient(String host, int port, String basePath) {

        this.client = HttpClients.createMinimal();
        this.host = host;
        this.port = port;
        this.baseUrl = basePath;
    }

    /**
     * The path is /echo/{text}, or /{basePath}/echo/{text} when a base path is set, so base api
     * with text hi gives /api/echo/hi. The multi-argument URI constructor quotes characters that
     * are illegal in a path.
     */
    public String echoIt(String echoMe) throws IOException, URISyntaxException {
        String protocol = "http";
        String path;
        if (baseUrl == null || baseUrl.isEmpty()) {
            path = MessageFormat.format(
                    "/echo/{0}", echoMe);
        } else {
            path = MessageFormat.format(
                    "/{0}/echo/{1}", baseUrl, echoMe);
        }

        // Declared outside the try so the finally block can close it. It stays null if execute()
        // throws; otherwise it is closed after the body has been read.
        CloseableHttpResponse response = null;
        try
        {
            HttpGet echoRequest = new HttpGet(new URI(protocol, null, host, port, path, null, null));
            response = client.execute(echoRequest);
            // Reads the whole entity as UTF-8, whatever charset the response declares.
            return CharStreams.toString(new InputStreamReader(response.getEntity().getContent(), Charsets.UTF_8));
        } finally
        {
            if (response != null)
            {
                response.close();
            }
        }
    }
}
