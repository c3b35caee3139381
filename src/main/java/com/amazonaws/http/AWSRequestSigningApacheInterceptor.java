/*
 * Signs every request the Apache HTTP client sends. process copies the request's method, target
 * host, raw path, query parameters, headers and body into an AWS SDK request. It then has the
 * signer sign that copy with the provider's credentials, fetched again on each call. Finally it
 * writes the signed headers, and the body when there is one, back onto the Apache request. The
 * fields are set once at construction, and no state is kept between requests.
 */
package com.amazonaws.http;

import com.amazonaws.DefaultRequest;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.Signer;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.HttpCoreContext;

/**
 * Apache HTTP client interceptor that signs each outgoing request with the given AWS signer and
 * credentials, so that an AWS hosted search domain accepts it.
 */
public class AWSRequestSigningApacheInterceptor implements HttpRequestInterceptor {
    private final String service;
    private final Signer signer;
    private final AWSCredentialsProvider awsCredentialsProvider;

    public AWSRequestSigningApacheInterceptor(String service, Signer signer, AWSCredentialsProvider awsCredentialsProvider) {
        this.service = service;
        this.signer = signer;
        this.awsCredentialsProvider = awsCredentialsProvider;
    }

    @Override
    public void process(HttpRequest request, HttpContext context) throws IOException {
        URIBuilder uriBuilder;
        try {
            // The request line's URI may hold only a path and a query; parsing it lets the path
            // and the parameters be taken apart.
            uriBuilder = new URIBuilder(request.getRequestLine().getUri());
        } catch (URISyntaxException e) {
            throw new IOException("Invalid URI", e);
        }

        DefaultRequest<?> signableRequest = new DefaultRequest<>(service);
        // The target host comes from the HTTP context, not from the request line; when the context
        // has none, no endpoint is set.
        HttpHost host = (HttpHost) context.getAttribute(HttpCoreContext.HTTP_TARGET_HOST);
        if (host != null) {
            signableRequest.setEndpoint(URI.create(host.toURI()));
        }
        signableRequest.setHttpMethod(HttpMethodName.fromValue(request.getRequestLine().getMethod()));
        try {
            // The raw path keeps its percent-encoding, so the path that is signed is the one that
            // is sent.
            signableRequest.setResourcePath(uriBuilder.build().getRawPath());
        } catch (URISyntaxException e) {
            throw new IOException("Invalid URI", e);
        }
        // Only a request that can carry a body, and has one, gives content to sign; a GET is
        // signed with no content.
        if (request instanceof HttpEntityEnclosingRequest && ((HttpEntityEnclosingRequest) request).getEntity() != null) {
            signableRequest.setContent(((HttpEntityEnclosingRequest) request).getEntity().getContent());
        }
        Map<String, List<String>> parameters = new HashMap<>();
        // Repeated query names are grouped: ?a=1&a=2 gives a -> [1, 2].
        for (NameValuePair pair : uriBuilder.getQueryParams()) {
            parameters.computeIfAbsent(pair.getName(), k -> new ArrayList<>()).add(pair.getValue());
        }
        signableRequest.setParameters(parameters);
        Map<String, String> headers = new HashMap<>();
        for (Header header : request.getAllHeaders()) {
            // The content length is set again by the client, and signing it would break chunked bodies.
            if (!header.getName().equalsIgnoreCase("content-length")) {
                headers.put(header.getName(), header.getValue());
            }
        }
        signableRequest.setHeaders(headers);

        // The signer adds its headers, such as the authorization and date headers, to the signable
        // request's header map.
        signer.sign(signableRequest, awsCredentialsProvider.getCredentials());

        List<Header> signedHeaders = new ArrayList<>();
        signableRequest.getHeaders().forEach((name, value) -> signedHeaders.add(new BasicHeader(name, value)));
        // setHeaders replaces every header of the request, so a header left out of the signable
        // request, content-length included, is not sent.
        request.setHeaders(signedHeaders.toArray(new Header[0]));
        // The body is put back as a new entity over the signable request's content stream, because
        // the original entity's stream may have been read while signing.
        if (request instanceof HttpEntityEnclosingRequest && signableRequest.getContent() != null) {
            BasicHttpEntity entity = new BasicHttpEntity();
            entity.setContent(signableRequest.getContent());
            ((HttpEntityEnclosingRequest) request).setEntity(entity);
        }
    }
}
