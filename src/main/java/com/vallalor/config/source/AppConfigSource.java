/*
 * Adapts an IAppConfig to the config source contract. Each typed getter resolves the key through
 * formatKey, then reads it from appConfig as the matching type inside getValue, which logs the
 * lookup and records it with New Relic. When appConfig has nothing, the getter returns the
 * caller's default. JSON is read as a string and then parsed.
 */
package com.vallalor.config.source;

import com.google.gson.JsonElement;
import com.vallalor.config.value.CoercionUtils;
import com.vallalor.config.value.DefaultValue;
import com.vallalor.config.value.converter.JsonConverter;
import com.vallalor.core.config.IAppConfig;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppConfigSource extends AbstractConfigSource {

  private static final Logger LOGGER = LoggerFactory.getLogger(AppConfigSource.class);

  @NotNull
  private final IAppConfig appConfig;


  public AppConfigSource(@NotNull IAppConfig appConfig) {
    this.appConfig = appConfig;
  }

  @Override
  public @NotNull String getName() {
    // Reports the wrapped config's class name, so no Source suffix is stripped as in the base
    // getName.
    return appConfig.getClass().getSimpleName();
  }

  @Override
  protected boolean isExactKeyKnown(@NotNull final String exactKey) {
    LOGGER.trace("Checking if '{}' knows the key '{}'", getName(), exactKey);
    // A key counts as known when appConfig yields it as a String; isKnown also tries the prefixed
    // or unprefixed form.
    return appConfig.getProperty(exactKey, String.class).isPresent();
  }

  @Override
  public boolean getBool(@NotNull final String key, final Map<String, Object> params, final boolean defaultValue) {
    // The bool, string, JSON, double, int and long getters all go through formatKey.
    String formattedKey = formatKey(key);
    // appConfig lookups take no scope, so params reach only getValue; the captured formattedKey
    // keeps the logged key and the looked-up key the same.
    return getValue(
      formattedKey,
      params,
      () -> appConfig.getProperty(formattedKey, Boolean.class).orElse(defaultValue));
  }


  @Override
  public double getDouble(@NotNull final String key, final Map<String, Object> params, final double defaultValue) {
    String formattedKey = formatKey(key);
    return getValue(
      formattedKey,
      params,
      () -> appConfig.getProperty(formattedKey, Double.class).orElse(defaultValue));
  }

  @Override
  public int getInt(@NotNull final String key, final Map<String, Object> params, final int defaultValue) {
    String formattedKey = formatKey(key);
    return getValue(
      formattedKey,
      params,
      () -> appConfig.getProperty(formattedKey, Integer.class).orElse(defaultValue));
  }

  @Override
  public long getLong(@NotNull final String key, final Map<String, Object> params, final long defaultValue) {
    String formattedKey = formatKey(key);
    return getValue(
      formattedKey,
      params,
      () -> appConfig.getProperty(formattedKey, Long.class).orElse(defaultValue));
  }

  @NotNull
  @Override
  public String getString(@NotNull final String key, final Map<String, Object> params,
                          @NotNull final String defaultValue) {
    String formattedKey = formatKey(key);
    return getValue(
      formattedKey,
      params,
      () -> appConfig.getProperty(formattedKey, String.class).orElse(defaultValue));
  }

  @NotNull
  @Override
  public JsonElement getJson(@NotNull final String key, final Map<String, Object> params,
                             @NotNull final JsonElement defaultValue) {
    // Going through getString applies formatKey and instrumentation before JsonConverter parses
    // the text.
    JsonElement value = JsonConverter.INSTANCE.convert(getString(key, params, DefaultValue.JSON.getAsString()));
    // A parsed value equal to DefaultValue.JSON is treated as absent and replaced by the caller's
    // defaultValue.
    return value.equals(DefaultValue.JSON) ? defaultValue : value;
  }

  @NotNull
  @Override
  public Map<String, JsonElement> getAllValues(final Map<String, Object> params) {
    // The base getAllValues instruments the call and returns a copy of the coerced map.
    return getAllValues(params, () -> CoercionUtils.toJsonMap(appConfig.getAllProperties()));
  }

}
