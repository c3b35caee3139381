package com.vallalor.loom.rest.spring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.loom.nativeapi.NativeEngineStandIn;

import io.grpc.Server;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The flow service as its README starts it (settings loom), over the native engine's stand-in. */
class LoomSpringAppTest {
    static Server engine;

    @BeforeAll
    static void start() throws Exception {
        engine = new NativeEngineStandIn("jdbc:postgresql://127.0.0.1:5432/test?user=postgres").start(9345);
        LoomSpringApp.main(new String[] {"--spring.config.name=loom"});
    }

    @AfterAll
    static void stop() {
        engine.shutdownNow();
    }

    @Test
    void servesItsFunctionList() throws Exception {
        HttpResponse<String> response = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create("http://127.0.0.1:9450/api/functions")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode());
        assertTrue(response.body().contains("\"UPPER\":[{\"name\":\"UPPER\""), response.body());
    }
}
