package com.vallalor.config.source.launchdarkly;

import com.launchdarkly.sdk.server.Components;
import com.launchdarkly.sdk.server.LDClient;
import com.launchdarkly.sdk.server.LDConfig;
import com.launchdarkly.sdk.server.interfaces.LDClientInterface;
import com.vallalor.core.config.IAppConfig;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.VisibleForTesting;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builder for the Launch Darkly config source
 */
public class LaunchDarklySourceBuilder {
	public static final String APPCONFIG_LD_SDKKEY_KEY = "saas.launchdarkly.sdkkey";
	public static final String APPCONFIG_LD_BASE_URI_KEY = "saas.launchdarkly.baseuri";
	public static final String APPCONFIG_LD_STREAM_URI_KEY = "saas.launchdarkly.streamuri";
	public static final String APPCONFIG_LD_EVENTS_URI_KEY = "saas.launchdarkly.eventsuri";
	private final static Logger LOGGER = LoggerFactory.getLogger(LaunchDarklySourceBuilder.class);
	@VisibleForTesting
	static Map<String, LDClientInterface> ldClients = new HashMap<>();
	private static final Object MUTEX = new Object();


	private final LDConfig.Builder ldBuilder;

	private String sdkKey = null;
	private String podName = null;
	private Map<String, Object> customParameters = new HashMap<>();
	private LDClientInterface ldClient = null;

	LaunchDarklySourceBuilder() {
		this(new LDConfig.Builder());
	}

	@VisibleForTesting
	LaunchDarklySourceBuilder(@NotNull LDConfig.Builder builder) {
		ldBuilder = builder;
	}

	@VisibleForTesting
	static void clearExistingClients(){
		// Close failures are ignored so every client gets a close attempt before the map is
		// cleared.
		ldClients.forEach((key, value)-> {
			try {
				value.close();
			} catch (Exception ignored) {
			}
		});
		ldClients.clear();
	}

	/**
	 * Set the Launch Darkly SDK Key
	 *
	 * @param sdkKey the SDK Key
	 * @return this builder
	 */
	public LaunchDarklySourceBuilder withSdkKey(@Nullable String sdkKey) {
		return withSdkKey(sdkKey, null);
	}

	/**
	 * Set the Launch Darkly client
	 *
	 * @param ldClient the LD client
	 * @return this builder
	 */
	public LaunchDarklySourceBuilder withLdClient(@NotNull LDClientInterface ldClient) {
		this.ldClient = ldClient;
		return this;
	}

	/**
	 * Set the Launch Darkly SDK Key
	 *
	 * @param sdkKey    the SDK Key
	 * @param settings  the settings holding the base, stream and events URIs
	 * @return this builder
	 */
	public LaunchDarklySourceBuilder withSdkKey(@Nullable String sdkKey, @Nullable Map<String, String> settings) {
		this.sdkKey = sdkKey;
		// A null or empty settings map leaves the URIs as they were. Missing keys yield null, and
		// the URI setters skip null.
		if (settings != null && !settings.isEmpty()) {
			return withBaseURI(settings.get(APPCONFIG_LD_BASE_URI_KEY))
				.withStreamURI(settings.get(APPCONFIG_LD_STREAM_URI_KEY))
				.withEventsURI(settings.get(APPCONFIG_LD_EVENTS_URI_KEY));
		}
		return this;
	}

	/**
	 * Set some plain configs for the config source creation
	 *
	 * @param config the plain config
	 * @return this builder
	 */
	public LaunchDarklySourceBuilder withAppConfig(@Nullable IAppConfig config) {
		if (config == null) {
			return this;
		}
		// withSdkKey(String) passes no settings, so only the URI setters below apply them. A
		// missing SDK key property resets the key to null.
		return withSdkKey(getOptionalString(config, APPCONFIG_LD_SDKKEY_KEY))
			.withBaseURI(getOptionalString(config, APPCONFIG_LD_BASE_URI_KEY))
			.withEventsURI(getOptionalString(config, APPCONFIG_LD_EVENTS_URI_KEY))
			.withStreamURI(getOptionalString(config, APPCONFIG_LD_STREAM_URI_KEY));
	}

	/**
	 * Set the baseURI as a String
	 *
	 * @param baseURI the baseURI
	 * @return this builder
	 */
	@NotNull
	public LaunchDarklySourceBuilder withBaseURI(@Nullable String baseURI) {
		if (isNotNullOrEmpty(baseURI)) {
			// URI.create throws IllegalArgumentException on a malformed string.
			return withBaseURI(URI.create(baseURI));
		}
		return this;
	}

	/**
	 * Set the baseURI
	 *
	 * @param baseURI the baseURI
	 * @return this builder
	 */
	@NotNull
	public LaunchDarklySourceBuilder withBaseURI(@Nullable URI baseURI) {
		LOGGER.warn("Base URI '{}' is skipped in launch darkly client setup.", baseURI);
		return this;
	}

	/**
	 * Set the streamURI
	 *
	 * @param streamURI the streamURI
	 * @return this builder
	 */
	@NotNull
	public LaunchDarklySourceBuilder withStreamURI(@Nullable String streamURI) {
		if (isNotNullOrEmpty(streamURI)) {
			return withStreamURI(URI.create(streamURI));
		}
		return this;
	}


	/**
	 * Set the streamURI
	 *
	 * @param streamURI the streamURI
	 * @return this builder
	 */
	@NotNull
	public LaunchDarklySourceBuilder withStreamURI(@Nullable URI streamURI) {
		if (streamURI != null) {
			// Replaces any data source set earlier on the same LDConfig builder, so the last call
			// wins.
			ldBuilder.dataSource(Components.streamingDataSource().baseURI(streamURI));
		}
		return this;
	}

	/**
	 * Set the eventsURI
	 *
	 * @param eventsURI the eventsURI
	 * @return this builder
	 */
	@NotNull
	public LaunchDarklySourceBuilder withEventsURI(@Nullable String eventsURI) {
		if (isNotNullOrEmpty(eventsURI)) {
			return withEventsURI(URI.create(eventsURI));
		}
		return this;
	}


	/**
	 * Set the eventsURI
	 *
	 * @param eventsURI the eventsURI
	 * @return this builder
	 */
	@NotNull
	public LaunchDarklySourceBuilder withEventsURI(@Nullable URI eventsURI) {
		if (eventsURI != null) {
			ldBuilder.events(Components.sendEvents().baseURI(eventsURI));
		}
		return this;
	}

	/**
	 * Set the pod name
	 *
	 * @param podName the pod name
	 * @return this builder
	 */
	public LaunchDarklySourceBuilder withPodName(String podName) {
		this.podName = podName;
		return this;
	}

	/**
	 * Set the custom params for the client
	 *
	 * @param customParams the custom params
	 * @return this builder
	 */
	public LaunchDarklySourceBuilder withCustomParameters(Map<String, Object> customParams) {
		if (customParams != null) {
			// A null map keeps the previous parameters. A non-null map replaces them entirely with
			// a copy.
			customParameters = new HashMap<>(customParams);
		}
		return this;
	}

	/**
	 * Build the Launch Darkly Config Source
	 *
	 * @return the finished config source.
	 */
	public LaunchDarklySource build() {
		// An explicitly provided client takes precedence, and the SDK key and URIs are then not
		// used.
		if (ldClient != null) {
			LOGGER.info("Using the provided LDClient instead of the SDK Key.");
			return new LaunchDarklySource(ldClient, podName, customParameters);
		} else if (sdkKey == null || sdkKey.trim().isEmpty()) {
			throw new IllegalArgumentException(
				"Cannot create a Launch Darkly client with a null or blank integration key.");
		}

		return new LaunchDarklySource(
			getOrCreateClient(sdkKey, ldBuilder.build()),
			podName, customParameters);
	}

	@VisibleForTesting
	LDClientInterface getOrCreateClient(String sdkKey, LDConfig config) {
		if (sdkKey == null || config == null) {
			return null;
		}
		// The unlocked test skips the lock once a client exists. The second test under MUTEX stops
		// two threads from creating two clients for one key.
		if (!ldClients.containsKey(sdkKey)) {
			synchronized (MUTEX) {
				if (!ldClients.containsKey(sdkKey)) {
					// The map is copied, updated and then swapped in, so readers outside the lock
					// never see it partly updated.
					Map<String, LDClientInterface> clientCopy = new HashMap<>(ldClients);
					LOGGER.info("There is no client registered for the SDK Key '{}'. A new client will be created.", sdkKey);
					clientCopy.put(sdkKey, new LDClient(sdkKey, config));
					ldClients = clientCopy;
				}
			}
		}

		// A client created earlier for this key is returned even if its config differs from the
		// one passed now.
		return ldClients.get(sdkKey);
	}

	private static String getOptionalString(@NotNull IAppConfig config, @NotNull String key) {
		Optional<String> value = config.getProperty(key, String.class);
		// A missing property is logged and mapped to null, which the callers treat as not set.
		if (!value.isPresent()) {
			LOGGER.info("Property with key '{}' was not found", key);
		}
		return value.orElse(null);
	}

	private static boolean isNotNullOrEmpty(@Nullable String s) {
		return s != null && !s.isEmpty();
	}
}
