/*
 * Keeps one global reporter, which start builds from the startup info and getReporter hands out;
 * start must run first. start computes the fixed properties once and checks the endpoint's scheme
 * to choose between sending and logging. It then installs a lambda that merges the fixed
 * properties, the category and the event's own properties into one JSON body. Sending is
 * asynchronous on one shared HttpClient, so report returns before the request completes and
 * failures only show up in the log.
 */
package com.elverel.telemetry.client;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The process-wide telemetry client. An http(s) endpoint receives each event as a JSON POST
 * (sent in the background; a failure is logged); any other endpoint only logs the events.
 */
public final class TelemetryClient {

    private static final Logger LOGGER = LoggerFactory.getLogger(TelemetryClient.class);
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * volatile lets a reporter installed by start be seen by threads calling getReporter without
     * taking the lock.
     */
    private static volatile IEventReporter reporter;

    private TelemetryClient() {
    }

    /**
     * Starts the client; a later start replaces the reporter.
     */
    public static synchronized void start(StartupInfo startupInfo) {
        final String endpoint = startupInfo.getEndpoint();
        // The computed properties are a new map built here, so setting values after start does not
        // reach later events.
        final Map<String, Object> computed = startupInfo.getComputedPropertiesSettings().toProperties();
        final boolean send = endpoint != null
            && (endpoint.startsWith("http://") || endpoint.startsWith("https://"));
        final HttpClient http = send ? HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build() : null;
        LOGGER.info(send ? "Telemetry events are sent to {}" : "Telemetry endpoint '{}' is no http(s) URL: events are only logged", endpoint);

        reporter = event -> {
            // Fixed properties go in first, then the category, then the event's properties, so an
            // event property named "hostName" or "category" replaces the earlier value.
            final Map<String, Object> body = new LinkedHashMap<>(computed);
            body.put("category", event.getCategory().getName());
            body.putAll(event.getProperties());
            final String json;
            try {
                json = MAPPER.writeValueAsString(body);
            } catch (JsonProcessingException e) {
                // An event that cannot be turned into JSON is dropped with a warning rather than
                // thrown back to the caller.
                LOGGER.warn("Dropping telemetry event {} that cannot be written as JSON", event.getCategory(), e);
                return;
            }
            if (!send) {
                LOGGER.info("Telemetry event: {}", json);
                return;
            }
            HttpRequest request = HttpRequest.newBuilder(URI.create(endpoint))
                .timeout(Duration.ofSeconds(30))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json))
                .build();
            // The response body is discarded. Transport errors and any status of 300 or above are
            // logged as warnings, and 2xx responses pass silently.
            http.sendAsync(request, HttpResponse.BodyHandlers.discarding()).whenComplete((response, error) -> {
                if (error != null) {
                    LOGGER.warn("Could not send telemetry event to {}: {}", endpoint, error.toString());
                } else if (response.statusCode() >= 300) {
                    LOGGER.warn("Telemetry endpoint {} answered {}", endpoint, response.statusCode());
                }
            });
        };
    }

    /**
     * The reporter of the started client.
     *
     * @throws IllegalStateException if start has not been called
     */
    public static IEventReporter getReporter() {
        // The volatile field is read once, so the null check and the return see the same reporter.
        IEventReporter current = reporter;
        if (current == null) {
            throw new IllegalStateException("TelemetryClient.start must be called before getReporter");
        }
        return current;
    }
}
