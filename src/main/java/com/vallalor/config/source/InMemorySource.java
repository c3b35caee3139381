/*
 * Stores configuration values in memory as Gson JSON elements and serves typed reads from them.
 * Values arrive through the constructor map or the fluent withValue and withAll calls, and
 * withValue turns each value into JSON as it is stored. Each typed getter wraps its default in a
 * JsonPrimitive, goes through getJson, and then converts the JSON result to the requested type.
 * getJson formats the key and hands the inherited getValue a lookup that falls back to the
 * default.
 */
package com.vallalor.config.source;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.vallalor.config.value.converter.BooleanConverter;
import com.vallalor.config.value.converter.JsonConverter;
import com.vallalor.config.value.converter.NumericConverter;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InMemorySource extends AbstractConfigSource {
	private static final Logger LOGGER = LoggerFactory.getLogger(InMemorySource.class);

	/**
	 * A key is either mapped to a non-null element or absent, because withValue removes a key
	 * instead of storing null.
	 */
	private final Map<String, JsonElement> values = new HashMap<>();
	private final String name;

	/**
	 * Constructor
	 *
	 * @param sourceName the name of this source.
	 */
	public InMemorySource(String sourceName) {
		this(sourceName, new HashMap<>());
	}

	/**
	 * Constructor
	 *
	 * @param sourceName the name of this source.
	 * @param initialElements  the list of initial elements
	 */
	public InMemorySource(String sourceName, Map<String, JsonElement> initialElements) {
		name = sourceName;
		// putAll copies the entries, so later changes to the caller's map do not reach this
		// source; a null map throws NullPointerException.
		values.putAll(initialElements);
	}

	public boolean isEmpty(){
		return values.isEmpty();
	}

	@NotNull
	public InMemorySource withValue(@NotNull String key, @Nullable Object value) {
		// A null value unsets the key: withValue("a", null) removes "a", and later reads of "a"
		// return the caller's default.
		if (value == null) {
			LOGGER.info("Removing the key '{}' from the '{}' Source", key, name);
			values.remove(key);
		} else {
			LOGGER.info("Adding the config '{} -> {}' to the '{}' Source", key, value, name);
			values.put(key, JsonConverter.INSTANCE.convert(value));
		}

		return this;
	}

	@NotNull
	public InMemorySource withAll(@Nullable Map<String, ?> values) {
		if (values != null) {
			// Each entry goes through withValue, so null entries remove their keys; a null map
			// changes nothing.
			values.forEach(this::withValue);
		}

		return this;
	}

	@NotNull
	@Override
	public String getName() {
		return name;
	}

	@Override
	protected boolean isExactKeyKnown(@NotNull String exactKey) {
		LOGGER.trace("Checking if '{}' knows the key '{}'", name, exactKey);
		return values.containsKey(exactKey);
	}

	@Override
	public boolean getBool(@NotNull String key, Map<String, Object> params, boolean defaultValue) {
		// Wrapping the default as JSON lets a missing key and a stored key share the same
		// conversion path.
		return BooleanConverter.INSTANCE.convert(
			getJson(key, params, new JsonPrimitive(defaultValue)));
	}

	@Override
	public double getDouble(@NotNull String key, Map<String, Object> params, double defaultValue) {
		return NumericConverter.INSTANCE.convert(
			getJson(key, params, new JsonPrimitive(defaultValue))).doubleValue();
	}

	@Override
	public int getInt(@NotNull String key, Map<String, Object> params, int defaultValue) {
		return NumericConverter.INSTANCE.convert(
			getJson(key, params, new JsonPrimitive(defaultValue))).intValue();
	}

	@Override
	public long getLong(@NotNull String key, Map<String, Object> params, long defaultValue) {
		return NumericConverter.INSTANCE.convert(
			getJson(key, params, new JsonPrimitive(defaultValue))).longValue();
	}

	@NotNull
	@Override
	public String getString(@NotNull String key, Map<String, Object> params, @NotNull String defaultValue) {
		return getJson(key, params, new JsonPrimitive(defaultValue)).getAsString();
	}

	@NotNull
	@Override
	public JsonElement getJson(@NotNull String key, Map<String, Object> params, @NotNull JsonElement defaultValue) {
		String formattedKey = formatKey(key);
		// The formatted key is computed once and used both for the map lookup and for getValue.
		return getValue(formattedKey, params,
			() -> values.getOrDefault(formattedKey, defaultValue));
	}

	@NotNull
	@Override
	public Map<String, JsonElement> getAllValues(Map<String, Object> params) {
		return getAllValues(params,
			() -> new HashMap<>(values));
	}
}
