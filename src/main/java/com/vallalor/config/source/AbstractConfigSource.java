package com.vallalor.config.source;

import com.google.gson.JsonElement;
import com.newrelic.api.agent.NewRelic;
import com.vallalor.config.IConfigSource;
import com.vallalor.config.scope.Scope;
import com.vallalor.config.value.DefaultValue;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Base class for source which implements the {@link IConfigSource}. */
public abstract class AbstractConfigSource implements IConfigSource {

  /** Used to group features and simplify search for additional features. */
  protected static final String FEATURE_PREFIX = "features.";

  private static final Logger LOGGER = LoggerFactory.getLogger(AbstractConfigSource.class);

  /** Removes the `Source` suffix from the class name retrieved by reflection. */
  private static final String SOURCE_SUFFIX = "Source";

  /**
   * Cached suffix length for getName; for example, "InMemorySource" yields "InMemory".
   */
  private static final int SOURCE_SUFFIX_LENGTH = SOURCE_SUFFIX.length();

  @Override
  public boolean isKnown(@NotNull final String key) {
    // Tries the key as given first, then the prefixed or unprefixed variant from formatKey. For
    // example, "x" is also looked up as "features.x".
    return isExactKeyKnown(key) || isExactKeyKnown(formatKey(key));
  }

  /**
   * Check if a given key represents a configuration value that this source knows about.
   *
   * @param exactKey Key for retrieving a value from this source.
   * @return boolean representing if the value of the given key exists.
   */
  protected abstract boolean isExactKeyKnown(@NotNull final String exactKey);

  @Override
  @NotNull
  public String getName() {
    String simpleName = this.getClass().getSimpleName();

    if (simpleName.endsWith(SOURCE_SUFFIX)) {
      return simpleName.substring(0, simpleName.length() - SOURCE_SUFFIX_LENGTH);
    }

    return simpleName;
  }

  /**
   * Handle the retrieval of a value and add instrumentation to it.
   *
   * @param <T> Type of the value.
   * @param key Key for retrieving the feature flag.
   * @param params Scope values to pass through to the feature store.
   * @param retrieveFromStore Function to retrieve the feature from the store.
   * @return the retrieved value.
   */
  @NotNull
  protected <T> T getValue(@NotNull final String key, @Nullable final Map<String, Object> params,
      @NotNull final Supplier<@NotNull T> retrieveFromStore) {

    // Spaces become underscores because the name is part of the New Relic parameter names. For
    // example, "My Source" gives "My_SourceRequestFeature".
    String sourceName = getName().replace(' ', '_');

    LOGGER.trace("Getting the value of '{}' from the source '{}'", key, sourceName);

    NewRelic.addCustomParameter(sourceName + "RequestFeature", key);
    // This costs an extra isKnown lookup on every read, made against the key as passed in.
    NewRelic.addCustomParameter(sourceName + "FeatureFound", String.valueOf(isKnown(key)));

    // The supplier must not return null: the toString call below would throw a
    // NullPointerException.
    T flagValue = retrieveFromStore.get();

    LOGGER.trace("The value of '{}' is '{}' in the source '{}'", key, flagValue, sourceName);

    NewRelic.addCustomParameter(sourceName + "RequestFeatureValue", flagValue.toString());

    return flagValue;
  }

  /**
   * Handle the all values used by the service and add instrumentation to it.
   *
   * @param params Scope values to pass through to the feature store.
   * @param retrieveAllFromStore Function to retrieve the feature from the store.
   * @return a copy of the retrieved values.
   */
  protected Map<String, JsonElement> getAllValues(
      @Nullable final Map<String, Object> params,
      @NotNull final Supplier<? extends @NotNull Map<String, JsonElement>> retrieveAllFromStore) {

    String sourceName = getName().replace(' ', '_');

    LOGGER.trace("Getting the all values from the source '{}'", sourceName);

    NewRelic.addCustomParameter(sourceName + "RequestFeature", "All");

    Map<String, JsonElement> featureFlags = retrieveAllFromStore.get();

    NewRelic.addCustomParameter(sourceName + "FeaturesFound", String.valueOf(featureFlags.size()));

    LOGGER.trace("There are'{}' values configured in the source '{}'", featureFlags.size(), sourceName);

    // Returns a copy, so callers can modify the result without touching the map the supplier
    // returned.
    return new HashMap<>(featureFlags);
  }

  @NotNull
  private <T> T getByType(@NotNull String key, @NotNull Class<T> type) {
    // Always reads with no scope params. Integer, Short and Byte share the int getter. Float,
    // Double and Number share the double getter.
    if (type == Boolean.class) {
      return type.cast(getBool(key, Scope.SERVER_SCOPE));

    } else if (type == String.class) {
      return type.cast(getString(key, Scope.SERVER_SCOPE));

    } else if (type == Integer.class) {
      return type.cast(getInt(key, Scope.SERVER_SCOPE));
    } else if (type == Short.class) {
      return type.cast((short) getInt(key, Scope.SERVER_SCOPE));
    } else if (type == Byte.class) {
      return type.cast((byte) getInt(key, Scope.SERVER_SCOPE));

    } else if (type == Long.class) {
      return type.cast(getLong(key, Scope.SERVER_SCOPE));

    }
    else if (type == Float.class) {
      return type.cast((float) getDouble(key, Scope.SERVER_SCOPE));
    }
    else if (type == Double.class || type == Number.class) {
      return type.cast(getDouble(key, Scope.SERVER_SCOPE));
    }

    // Types not matched above, such as JsonElement or Character, are rejected here.
    throw new IllegalArgumentException("The requested type '" + type.getSimpleName() + "' is not supported.");
  }

  @Override
  public boolean getBool(@NotNull String key) {
    // The one- and two-argument getters all end in the three-argument form with DefaultValue
    // constants, so subclasses implement only that form.
    return getBool(key, null, DefaultValue.BOOLEAN);
  }

  @Override
  public boolean getBool(@NotNull String key, @Nullable Map<String, Object> params) {
    return getBool(key, params, DefaultValue.BOOLEAN);
  }

  @Override
  public double getDouble(@NotNull String key) {
    return getDouble(key, null, DefaultValue.DOUBLE);
  }

  @Override
  public double getDouble(@NotNull String key, @Nullable Map<String, Object> params) {
    return getDouble(key, params, DefaultValue.DOUBLE);
  }

  @Override
  public int getInt(@NotNull String key) {
    return getInt(key, null, DefaultValue.INT);
  }

  @Override
  public int getInt(@NotNull String key, @Nullable Map<String, Object> params) {
    return getInt(key, params, DefaultValue.INT);
  }

  @Override
  public long getLong(@NotNull String key) {
    return getLong(key, null, DefaultValue.LONG);
  }

  @Override
  public long getLong(@NotNull String key, @Nullable Map<String, Object> params) {
    return getLong(key, params, DefaultValue.LONG);
  }

  @NotNull
  @Override
  public String getString(@NotNull String key) {
    // The string default is the empty string, not a DefaultValue constant.
    return getString(key, null, "");
  }

  @NotNull
  @Override
  public String getString(@NotNull String key, @Nullable Map<String, Object> params) {
    return getString(key, params, "");
  }

  @NotNull
  @Override
  public JsonElement getJson(@NotNull String key) {
    return getJson(key, null, DefaultValue.JSON);
  }

  @NotNull
  @Override
  public JsonElement getJson(@NotNull String key, @Nullable Map<String, Object> params) {
    return getJson(key, params, DefaultValue.JSON);
  }

  @NotNull
  @Override
  public Map<String, JsonElement> getAllValues() {
    return getAllValues(null /*params*/);
  }

  @NotNull
  @Override
  public <T> Optional<T> getProperty(@NotNull String key, Class<? extends T> clazz) {
    // Checked first so an unknown key gives empty rather than the getter's default value.
    if (!isKnown(key)) {
      return Optional.empty();
    }

    return Optional.of(getByType(key, clazz));
  }

  @NotNull
  @Override
  public <T> T getRequiredProperty(@NotNull String key, @NotNull Class<T> clazz) {
    // Checked first so an unknown key throws here instead of silently returning the getter's
    // default value.
    if (!isKnown(key)) {
      throw new NoSuchElementException("Reading non-existent " + clazz.getName() + " key: " + key);
    }

    return getByType(key, clazz);
  }


  /**
   * As feature flags are named considering the line of products that they impact on, formats a key that this
   * source does not know exactly: the {@link #FEATURE_PREFIX} is removed if present, or added otherwise.
   *
   * @param key Key for accessing a feature flag on LaunchDarkly.
   * @return A valid key to access a feature on LaunchDarkly.
   */
  protected String formatKey(@NotNull String key) {
    // A key this source knows exactly is kept unchanged. Otherwise a leading prefix is removed
    // once or added once. For example, "features.a" becomes "a", and "a" becomes "features.a".
    if (isExactKeyKnown(key)) {
      return key;
    }

    if (key.startsWith(FEATURE_PREFIX)) {
      return key.substring(FEATURE_PREFIX.length());
    }

    return FEATURE_PREFIX + key;
  }
}
