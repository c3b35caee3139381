/*
 * Chooses at build time which backend answers feature flags and publishes that choice in a static
 * volatile field, so getClient returns the most recently built service. newService picks
 * LaunchDarkly when the SDK key is non-empty. Otherwise it picks Launch Control when client, host
 * and universe are all set, and failing both it gives defaults. At class load an empty builder
 * supplies the all-defaults service until build() is called.
 */
package com.elverel.features.client;

import com.vallalor.core.config.IAppConfig;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the process-wide feature service. With an SDK key it asks LaunchDarkly (through
 * LaunchDarklyFactory); else with a host and universe it asks Launch Control at
 * {host}/universes/{universe}/sites/{site}/features/{flag} (answer "true" or "false"); else every
 * flag answers its default.
 */
public final class FeatureServiceFactory {

    private static final Logger LOGGER = LoggerFactory.getLogger(FeatureServiceFactory.class);
    /**
     * Endpoint keys that withLDAppConfig copies from config when present; LDClientWrapper reads
     * the same keys.
     */
    private static final String[] LD_OPTIONAL_SETTINGS = {
        "saas.launchdarkly.baseuri", "saas.launchdarkly.streamuri", "saas.launchdarkly.eventsuri"};

    /**
     * volatile so a service published by build() on one thread is seen by getClient on others.
     */
    private static volatile IFeatureService client = new Builder().newService();

    private FeatureServiceFactory() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static IFeatureService getClient() {
        return client;
    }

    public static final class Builder {
        private String pod;
        private String sdkKey;
        private Map<String, String> ldSettings = new HashMap<>();
        private HttpClientWrapper httpClient;
        private String host;
        private String universe;

        public Builder withPod(String pod) {
            this.pod = pod;
            return this;
        }

        public Builder withSDKKey(String sdkKey, Map<String, String> optionalSettings) {
            this.sdkKey = sdkKey;
            // The map is copied, so later changes to the caller's map don't reach the client built
            // from it.
            this.ldSettings = new HashMap<>(optionalSettings);
            return this;
        }

        /**
         * Reads saas.launchdarkly.sdkkey and the optional endpoint settings from config.
         */
        public Builder withLDAppConfig(IAppConfig config) {
            Map<String, String> settings = new HashMap<>();
            for (String key : LD_OPTIONAL_SETTINGS) {
                config.getProperty(key, String.class).ifPresent(value -> settings.put(key, value));
            }
            return withSDKKey(config.getString("saas.launchdarkly.sdkkey"), settings);
        }

        public Builder withHttpClient(HttpClientWrapper httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public Builder withHost(String host) {
            this.host = host;
            return this;
        }

        public Builder withUniverse(String universe) {
            this.universe = universe;
            return this;
        }

        /**
         * Makes the built service the one getClient() returns.
         */
        public IFeatureService build() {
            // Each build replaces the shared service; services handed out earlier stay usable, but
            // getClient no longer returns them.
            client = newService();
            return client;
        }

        private IFeatureService newService() {
            // An empty key counts as no key and falls through to Launch Control or defaults.
            if (sdkKey != null && !sdkKey.isEmpty()) {
                // LaunchDarklyFactory's build also replaces that factory's shared client, so both
                // factories end up on the same LaunchDarkly setup.
                ILaunchDarklyClient ld = LaunchDarklyFactory.newBuilder()
                    .withPod(pod)
                    .withLDClient(new LDClientWrapper(sdkKey, ldSettings))
                    .build();
                return new IFeatureService() {
                    @Override
                    public boolean isLaunchDarklyEnabled() {
                        return true;
                    }

                    @Override
                    public FeatureServiceContext getSiteContext(String siteLuid) {
                        // The bound method reference calls ld.getSiteContext at once, so the
                        // site's LDUser is built once per getSiteContext call.
                        return ld.getSiteContext(siteLuid)::getTreatmentBooleanWithDefault;
                    }
                };
            }
            // Snapshots the builder fields, so later builder calls don't change a service already
            // built.
            final HttpClientWrapper http = httpClient;
            final String lcHost = host;
            final String lcUniverse = universe;
            final boolean launchControl = http != null && lcHost != null && lcUniverse != null;
            return new IFeatureService() {
                @Override
                public boolean isLaunchDarklyEnabled() {
                    return false;
                }

                @Override
                public FeatureServiceContext getSiteContext(String siteLuid) {
                    if (!launchControl) {
                        return (flag, defaultValue) -> defaultValue;
                    }
                    // Each flag lookup is one HTTP GET with no caching, so repeated calls repeat
                    // the request.
                    return (flag, defaultValue) -> {
                        String url = lcHost + "/universes/" + encode(lcUniverse) + "/sites/" + encode(siteLuid)
                            + "/features/" + encode(flag);
                        try {
                            String body = http.get(url);
                            // Only an exact true or false after trimming counts; a null body
                            // (non-2xx) or other text such as TRUE gives the default.
                            if (body != null && (body.trim().equals("true") || body.trim().equals("false"))) {
                                return Boolean.parseBoolean(body.trim());
                            }
                            return defaultValue;
                        } catch (Exception e) {
                            LOGGER.warn("Launch Control lookup of {} failed: {}", flag, e.toString());
                            return defaultValue;
                        }
                    };
                }
            };
        }

        private static String encode(String value) {
            return URLEncoder.encode(value, StandardCharsets.UTF_8);
        }
    }
}
