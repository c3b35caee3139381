package com.vallalor.maestro.vizportal;

import com.elverel.endeavour.client.Endeavour;
import com.elverel.endeavour.client.http.StandardHttpSpans;

import io.opentelemetry.context.Scope;
import io.opentelemetry.trace.Span;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.media.multipart.BodyPart;
import org.glassfish.jersey.media.multipart.MultiPart;
import org.glassfish.jersey.media.multipart.MultiPartFeature;
import org.glassfish.jersey.media.multipart.MultiPartMediaTypes;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpMethod;

/**
 * Makes it easy to make connections to servers
 */
public class HttpRequestor {
    private static final Logger m_logger = LoggerFactory.getLogger(HttpRequestor.class);

    // One client per compression choice, built on first use and reused by later requests, rather
    // than a new client with its own SSL context and connector per request, never closed. It is
    // not closed after each call either, as callers read the returned responses afterwards.
    private final Map<Boolean, Client> clients = new ConcurrentHashMap<>();

    /**
     * Gets from the given url. Dispose the response object using in a try so it frees the underlying connection.
     */
    public Response get(String url, Map<String, Object> headers, Map<String, Object> properties) {
        // The span starts before its scope opens and ends in finally, after the scope has closed.
        // It covers building the request and the call, but not reading the returned Response.
        Span span = StandardHttpSpans.StartHttpClientSpan(HttpMethod.GET);
        try (Scope ts = Endeavour.getTracer().withSpan(span)) {
            m_logger.debug("Get request url is {}", url);
            Invocation.Builder requestBuilder = createRequestBuilder(url, headers, properties);
            return requestBuilder.get();
        }
        finally {
            span.end();
        }
    }

    /**
     * Post to the given url. Dispose the response object using in a try so it frees the underlying connection.
     */
    public Response post(String url, Map<String, Object> headers, Map<String, Object> properties, Entity payload) {
        Span span = StandardHttpSpans.StartHttpClientSpan(HttpMethod.POST);
        try (Scope ts = Endeavour.getTracer().withSpan(span)) {
            m_logger.debug("Post request url is {}", url);
            Invocation.Builder requestBuilder = createRequestBuilder(url, headers, properties);
            // A null payload becomes an empty text/plain entity, so a POST always carries a body.
            Entity postPayload = payload != null ? payload : Entity.text("");
            return requestBuilder.post(postPayload);
        }
        finally {
            span.end();
        }
    }

    /**
     * Put to the given url. Dispose the response object using in a try so it frees the underlying connection.
     */
    public Response put(String url, Map<String, Object> headers, Map<String, Object> properties, Entity payload) {
        Span span = StandardHttpSpans.StartHttpClientSpan(HttpMethod.PUT);
        try (Scope ts = Endeavour.getTracer().withSpan(span)) {
            m_logger.debug("Put request url is {}", url);
            Invocation.Builder requestBuilder = createRequestBuilder(url, headers, properties);
            // Same null-payload rule as post: a PUT always sends at least an empty text/plain
            // body.
            Entity putPayload = payload != null ? payload : Entity.text("");
            return requestBuilder.put(putPayload);
        }
        finally {
            span.end();
        }
    }

    /**
     * Delete to the given url. Dispose the response object using in a try so it frees the underlying connection.
     */
    public Response delete(String url, Map<String, Object> headers, Map<String, Object> properties) {
        Span span = StandardHttpSpans.StartHttpClientSpan(HttpMethod.DELETE);
        try (Scope ts = Endeavour.getTracer().withSpan(span)) {
            m_logger.debug("Delete request url is {}", url);
            Invocation.Builder requestBuilder = createRequestBuilder(url, headers, properties);
            return requestBuilder.delete();
        }
        finally {
            span.end();
        }
    }

    /**
     * Posts to the given url with a multipart request.
     * Dispose the response object using in a try so it frees the underlying connection.
     */
    public Response postMultipart(String url, Map<String, Object> headers, Map<String, Object> properties, List<BodyPart> bodyParts) {
        Span span = StandardHttpSpans.StartHttpClientSpan(HttpMethod.POST);
        try (Scope ts = Endeavour.getTracer().withSpan(span)) {
            m_logger.debug("Post request url is {}", url);
            Invocation.Builder requestBuilder = createMultipartRequestBuilder(url, headers, properties);
            // The multipart entity is built after the builder, so a malformed URL fails before any
            // body part is touched.
            Entity payload = createMultipartEntity(bodyParts);
            return requestBuilder.post(payload);
        }
        finally {
            span.end();
        }
    }

    /**
     * Puts to the given url with a multipart request.
     * Dispose the response object using in a try so it frees the underlying connection.
     */
    public Response putMultipart(String url, Map<String, Object> headers, Map<String, Object> properties, List<BodyPart> bodyParts) {
        Span span = StandardHttpSpans.StartHttpClientSpan(HttpMethod.PUT);
        try (Scope ts = Endeavour.getTracer().withSpan(span)) {
            m_logger.debug("Put request url is {}", url);
            Invocation.Builder requestBuilder = createMultipartRequestBuilder(url, headers, properties);
            Entity payload = createMultipartEntity(bodyParts);
            return requestBuilder.put(payload);
        }
        finally {
            span.end();
        }
    }

    private Invocation.Builder createMultipartRequestBuilder(final String url, Map<String, Object> headers, Map<String, Object> properties) {
        // Whether the client compresses is decided only by the caller's Accept-Encoding header.
        Client client = clients.computeIfAbsent(shouldCompressRequests(headers), HttpClientUtils::getClient);
        WebTarget webTarget = null;
        try {
            // MultiPartFeature is registered only on multipart targets; without it, a MultiPart
            // entity has no writer.
            webTarget = client.target(new URI(url)).register(MultiPartFeature.class);
        }
        catch (URISyntaxException e) {
            // The checked exception is wrapped, so a malformed URL surfaces as an unchecked error
            // inside the span, before any request is sent.
            throw new RuntimeException(e);
        }
        return createRequestBuilder(webTarget, headers, properties);
    }

    private Invocation.Builder createRequestBuilder(String url, Map<String, Object> headers, Map<String, Object> properties) {
        Client client = clients.computeIfAbsent(shouldCompressRequests(headers), HttpClientUtils::getClient);
        WebTarget webTarget = null;
        try {
            webTarget = client.target(new URI(url));
        }
        catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
        return createRequestBuilder(webTarget, headers, properties);
    }

    private Invocation.Builder createRequestBuilder(WebTarget webTarget, Map<String, Object> headers, Map<String, Object> properties) {
        Invocation.Builder requestBuilder = HttpClientUtils.getRequestBuilderWithContext(webTarget);
        // Both maps must be non-null; an empty map simply adds nothing.
        for (Map.Entry<String, Object> header : headers.entrySet()) {
            if (header.getValue() != null) { // null values cannot be added as header properties to a builder
                requestBuilder.header(header.getKey(), header.getValue());
            }
        }
        for (Map.Entry<String, Object> property : properties.entrySet()) {
            // Unlike headers, properties are copied even when the value is null.
            requestBuilder.property(property.getKey(), property.getValue());
        }
        return requestBuilder;
    }

    private Entity createMultipartEntity(List<BodyPart> bodyParts) {
        MultiPart multipart = new MultiPart();
        for (BodyPart bodyPart : bodyParts) {
            // Null parts are skipped. An empty or all-null list still sends a multipart body with
            // no parts.
            if (bodyPart != null) {
                multipart.bodyPart(bodyPart);
            }
        }
        // Sent as multipart/mixed, not multipart/form-data.
        return Entity.entity(multipart, MultiPartMediaTypes.createMixed());
    }

    /**
     * The lookup is by the exact key "Accept-Encoding" and is a case-sensitive substring test. For
     * example, "gzip, br" gives true, while "GZIP" or "identity" gives false. A null headers map
     * throws here.
     */
    private boolean shouldCompressRequests(Map<String, Object> headers) {
        Object acceptEncodingHeaderValue = headers.get("Accept-Encoding");
        return acceptEncodingHeaderValue != null && (acceptEncodingHeaderValue.toString().contains("gzip") || acceptEncodingHeaderValue.toString().contains("deflate"));
    }
}
