/*
 * Reads configuration from a LaunchDarkly client by evaluating each key as a JSON flag variation
 * for a user. The user is built from the per-call params merged over this source's custom
 * parameters, which always include a host and, when given, a pod. The typed getters wrap their
 * default in a JsonPrimitive, call getJson, and read the result with Gson accessors. getJson
 * converts the default from Gson to LDValue and the result back again. A second flag controls what
 * share of evaluations are logged. getAllValues evaluates every flag for the user and returns them
 * as JSON.
 */
package com.vallalor.config.source.launchdarkly;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.launchdarkly.sdk.LDUser;
import com.launchdarkly.sdk.LDValue;
import com.launchdarkly.sdk.server.interfaces.LDClientInterface;
import com.vallalor.config.source.AbstractConfigSource;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.VisibleForTesting;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Object for the Launch Darkly config source
 */
public class LaunchDarklySource extends AbstractConfigSource {


	private static final Logger LOGGER = LoggerFactory.getLogger(LaunchDarklySource.class);
	public static final String FEATURE_FLAG_LOG_SAMPLE_RATE_KEY = "feature_flag_log_percentage";
	/**
	 * Resolved once when the class loads, and shared by every instance.
	 */
	private static final String HOST_NAME = getHostName();

	@NotNull
	private final LDClientInterface ldClient;

	@NotNull
	private final Map<String, Object> customParameters;


	LaunchDarklySource(
		@NotNull LDClientInterface ldClient,
		@Nullable String podName,
		@Nullable Map<String, Object> customParameters) {
		this.ldClient = ldClient;
		// The params are copied so the pod and host can be added without touching the caller's
		// map; a null map starts empty.
		this.customParameters = customParameters == null ? new HashMap<>() : new HashMap<>(customParameters);
		if (podName != null) {
			this.customParameters.put("pod", podName);
		}
		// putIfAbsent lets a custom "host" entry win over the machine name, whereas a given pod
		// name always overwrites a custom "pod".
		this.customParameters.putIfAbsent("host", HOST_NAME);
	}

	/**
	 * Create a new builder
	 *
	 * @return the builder
	 */
	@NotNull
	public static LaunchDarklySourceBuilder builder() {
		return new LaunchDarklySourceBuilder();
	}

	@NotNull
	@Override
	public String getName() {
		return "LaunchDarkly";
	}

	@Override
	protected boolean isExactKeyKnown(@NotNull String exactKey) {
		LOGGER.trace("Checking if '{}' knows the key '{}'", getName(), exactKey);
		return ldClient.isFlagKnown(exactKey);
	}

	@Override
	public boolean getBool(@NotNull String key, @Nullable Map<String, Object> params, boolean defaultValue) {
		return getJson(key, params, new JsonPrimitive(defaultValue)).getAsBoolean();
	}

	@Override
	public double getDouble(@NotNull String key, @Nullable Map<String, Object> params, double defaultValue) {
		return getJson(key, params, new JsonPrimitive(defaultValue)).getAsDouble();
	}

	@Override
	public int getInt(@NotNull String key, @Nullable Map<String, Object> params, int defaultValue) {
		return getJson(key, params, new JsonPrimitive(defaultValue)).getAsInt();
	}

	@Override
	public long getLong(@NotNull String key, @Nullable Map<String, Object> params, long defaultValue) {
		// The default must fit in an int: a default of 3000000000L throws IllegalArgumentException
		// before any flag is evaluated.
		if (defaultValue >= Integer.MIN_VALUE && defaultValue <= Integer.MAX_VALUE) {
			return getJson(key, params, new JsonPrimitive(defaultValue)).getAsLong();
		} else {
			throw new IllegalArgumentException("Cannot use defaults that are outside of the range of Integers.");
		}
	}

	@NotNull
	@Override
	public String getString(@NotNull String key, @Nullable Map<String, Object> params, @NotNull String defaultValue) {
		JsonElement value = getJson(key, params, new JsonPrimitive(defaultValue));
		if (value.isJsonObject() || value.isJsonArray()) {
			// this is a JSON object or array, return the String representation
			return value.toString();
		} else {
			// return the direct value (i.e. strip the quotes from the actual string)
			return value.getAsString();
		}
	}

	@NotNull
	@Override
	public JsonElement getJson(@NotNull String key, @Nullable Map<String, Object> params, @NotNull JsonElement defaultValue) {
		// The merged params are used both to build the LaunchDarkly user and for getValue, so both
		// see the pod and host.
		Map<String, Object> paramsPlusCustom = foldRequestParams(params);
		LDUser user = LDUserUtils.createUser(paramsPlusCustom);

		String formattedKey = formatKey(key);
		// A JsonNull default becomes an LD null; any other default is passed through JSON text, so
		// JsonPrimitive("x") becomes "\"x\"" and is parsed back as an LD string.
		LDValue defaultLDValue = JsonNull.INSTANCE.equals(defaultValue) ? LDValue.ofNull() : LDValue.parse(defaultValue.toString());

		return getValue(formattedKey, paramsPlusCustom, () -> {
			LDValue value = ldClient.jsonValueVariation(formattedKey, user, defaultLDValue);

			if (shouldLogEvaluationResult(user)) {
				LOGGER.info("key: {}, user: {}, value: {}", formattedKey, user, value);
			}

			// An LD null becomes JsonNull; any other value is re-parsed from its JSON text into a
			// Gson element.
			return value.isNull() ? JsonNull.INSTANCE : JsonParser.parseString(value.toJsonString());
		});
	}

	private boolean shouldLogEvaluationResult(LDUser user) {
		// The sample rate is itself a flag evaluated for the same user, and its default of 0 turns
		// logging off.
		int sampleRate = ldClient.intVariation(FEATURE_FLAG_LOG_SAMPLE_RATE_KEY, user, 0);
		// nextInt(0, 101) draws from 0 to 100, so a rate of 100 always logs, and a rate of 10 logs
		// on 11 of the 101 possible draws.
		return sampleRate > 0 && ThreadLocalRandom.current().nextInt(0, 101) <= sampleRate;
	}

	@NotNull
	@Override
	public Map<String, JsonElement> getAllValues(@Nullable Map<String, Object> params) {
		Map<String, Object> paramsPlusCustom = foldRequestParams(params);
		// Evaluates every flag for one user built from the merged params; this path does not go
		// through getValue.
		Map<String, LDValue> flags = ldClient.allFlagsState(LDUserUtils.createUser(paramsPlusCustom)).toValuesMap();

		Map<String, JsonElement> jsonFlags = new HashMap<>();

		flags.forEach((flagName, flagValue) -> jsonFlags.put(flagName,
			flagValue.isNull() ? null : JsonParser.parseString(flagValue.toJsonString())));

		return jsonFlags;
	}

	/**
	 * Fold the source params (i.e. the pod) in the request params; request params take precedence
	 */
	@VisibleForTesting
	@NotNull
	Map<String, Object> foldRequestParams(@Nullable Map<String, Object> requestParams) {
		// Request params are applied last, so they win: a custom pod "a" and a request pod "b"
		// give "b".
		Map<String, Object> foldedParams = new HashMap<>(customParameters);
		if (requestParams != null) {
			foldedParams.putAll(requestParams);
		}
		return foldedParams;
	}

	private static String getHostName() {
		try {
			// Keeps only the first dot-separated label, so "node7.cluster.local" becomes "node7".
			return InetAddress.getLocalHost().getHostName().split("\\.")[0];
		} catch (UnknownHostException ex) {
			LOGGER.warn("Could not get host name for LaunchDarklySource", ex);
			return "unknown";
		}
	}
}
