/*
 * Builds one LaunchDarkly SDK client from an SDK key and optional endpoint overrides. It exposes
 * package-private flag lookups that LaunchDarklyFactory's site contexts call with a user.
 */
package com.elverel.features.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.launchdarkly.sdk.LDUser;
import com.launchdarkly.sdk.LDValue;
import com.launchdarkly.sdk.server.Components;
import com.launchdarkly.sdk.server.LDClient;
import com.launchdarkly.sdk.server.LDConfig;
import com.launchdarkly.sdk.server.integrations.ServiceEndpointsBuilder;

import java.io.Closeable;
import java.io.IOException;
import java.net.URI;
import java.util.Map;

/**
 * A LaunchDarkly SDK client. The optional settings saas.launchdarkly.baseuri, .streamuri and
 * .eventsuri point it at other LaunchDarkly endpoints.
 */
public class LDClientWrapper implements Closeable {

    private final LDClient client;

    public LDClientWrapper(String sdkKey, Map<String, String> optionalSettings) {
        // Endpoints that aren't overridden keep the SDK's defaults; each present setting is parsed
        // with URI.create, which throws on a malformed value.
        ServiceEndpointsBuilder endpoints = Components.serviceEndpoints();
        String baseUri = optionalSettings.get("saas.launchdarkly.baseuri");
        if (baseUri != null) {
            endpoints.polling(URI.create(baseUri));
        }
        String streamUri = optionalSettings.get("saas.launchdarkly.streamuri");
        if (streamUri != null) {
            endpoints.streaming(URI.create(streamUri));
        }
        String eventsUri = optionalSettings.get("saas.launchdarkly.eventsuri");
        if (eventsUri != null) {
            endpoints.events(URI.create(eventsUri));
        }
        // The SDK client is created here in the constructor and lives until close().
        this.client = new LDClient(sdkKey, new LDConfig.Builder().serviceEndpoints(endpoints).build());
    }

    boolean boolVariation(String flag, LDUser user, boolean defaultValue) {
        return client.boolVariation(flag, user, defaultValue);
    }

    JsonElement jsonVariation(String flag, LDUser user, JsonElement defaultValue) {
        // Asks with a JSON null default so a missing flag or null value can be told apart and
        // mapped to the caller's Gson default; any other value is converted to Gson by serializing
        // and reparsing.
        LDValue value = client.jsonValueVariation(flag, user, LDValue.ofNull());
        return value.isNull() ? defaultValue : JsonParser.parseString(value.toJsonString());
    }

    @Override
    public void close() throws IOException {
        client.close();
    }
}
