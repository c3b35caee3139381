package com.vallalor.cometa.contentMetadata.client;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.google.api.client.http.AbstractHttpContent;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.Json;

import java.io.IOException;
import java.io.OutputStream;

/**
 * HTTP client of the content metadata service used by the generated API classes: the base path
 * the request paths are appended to, the request factory (transport plus request initializer) and
 * the JSON mapper for bodies.
 */
public class ApiClient {
    private static final String DEFAULT_BASE_PATH = "http://localhost";

    private final String basePath;
    private final HttpRequestFactory httpRequestFactory;
    private final ObjectMapper objectMapper;

    private static ObjectMapper createDefaultObjectMapper() {
        return new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false)
                .registerModule(new JavaTimeModule());
    }

    public ApiClient() {
        this(null, null, null, null);
    }

    /**
     * Null arguments take the defaults: base path http://localhost, the JDK transport, no
     * initializer and a mapper that ignores unknown properties.
     */
    public ApiClient(String basePath, HttpTransport transport, HttpRequestInitializer initializer,
            ObjectMapper objectMapper) {
        this.basePath = basePath == null ? DEFAULT_BASE_PATH : basePath;
        this.httpRequestFactory = (transport == null ? new NetHttpTransport() : transport)
                .createRequestFactory(initializer);
        this.objectMapper = objectMapper == null ? createDefaultObjectMapper() : objectMapper;
    }

    public String getBasePath() {
        return basePath;
    }

    public HttpRequestFactory getHttpRequestFactory() {
        return httpRequestFactory;
    }

    public ObjectMapper getObjectMapper() {
        return objectMapper;
    }

    /**
     * Request body written as JSON with this client's mapper.
     */
    public class JacksonJsonHttpContent extends AbstractHttpContent {
        private final Object data;

        public JacksonJsonHttpContent(Object data) {
            super(Json.MEDIA_TYPE);
            this.data = data;
        }

        public Object getData() {
            return data;
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            objectMapper.writeValue(out, data);
        }
    }
}
