package com.vallalor.config;

import com.google.gson.JsonElement;

import java.util.Map;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Source of config properties using boolean, double, int, long, string, and {@link JsonElement} value types.
 */
public interface IConfigSource {
  /**
   * Gets a user friendly name to identify the {@link IConfigSource}
   *
   * @return a user friendly name
   */
  @NotNull String getName();

  /**
   * Checks if an {@link IConfigSource} is aware of the property.
   *
   * @param key The key of the property
   * @return a boolean to indicate if this source is aware of the property
   */
  boolean isKnown(@NotNull String key);

  /**
   * Gets an optional property and attempt to cast its value to a specific type
   *
   * @param key The key of the property
   * @param clazz The type to cast the property to
   * @param <T> the type to cast the property to
   * @return the value of an optional property
   */
  @NotNull
  <T> Optional<T> getProperty(@NotNull String key, Class<? extends T> clazz);

  /**
   * Gets a property and attempts to cast it to a specific type
   *
   * @param key The key of the property
   * @param clazz The type to cast the property to
   * @param <T> the type to cast the property to
   * @return the value of the property
   *
   * @throws NoSuchElementException when the value was not found with the given key.
   */
  @NotNull
  <T> T getRequiredProperty(@NotNull String key, @NotNull Class<T> clazz);


  /**
   * Gets a boolean property with default params and default value.
   *
   * @param key The key of the boolean property.
   * @return the value of property as a boolean.
   */
  boolean getBool(@NotNull String key);

  /**
   * Gets a boolean property with default value.
   *
   * @param key The key of the boolean property.
   * @param params Extra values should be used by the source.
   * @return the value of property as a boolean.
   */
  boolean getBool(@NotNull String key, @Nullable Map<String, Object> params);

  /**
   * Gets a boolean property.
   *
   * @param key The key of the boolean property.
   * @param params Extra values should be used by the source.
   * @param defaultValue The default value if the property is not found or its scope excludes it
   * @return the value of property as a boolean.
   */
  boolean getBool(@NotNull String key, @Nullable Map<String, Object> params, boolean defaultValue);

  /**
   * Gets a double property with default params and default value.
   *
   * @param key The key of the Double property.
   * @return the value of property as a Double.
   */
  double getDouble(@NotNull String key);

  /**
   * Gets a double property with default value.
   *
   * @param key The key of the Double property.
   * @param params Extra values should be used by the source.
   * @return the value of property as a Double.
   */
  double getDouble(@NotNull String key, @Nullable Map<String, Object> params);

  /**
   * Gets a double property.
   *
   * @param key The key of the double property.
   * @param params Extra values should be used by the source.
   * @param defaultValue The default value if the property is not found or its scope excludes it
   * @return the value of property as a double.
   */
  double getDouble(@NotNull String key, @Nullable Map<String, Object> params, double defaultValue);

  /**
   * Gets an int property with default params and default value.
   *
   * @param key The key of the int property.
   * @return the value of property as an int.
   */
  int getInt(@NotNull String key);

  /**
   * Gets an int property with default value.
   *
   * @param key The key of the int property.
   * @param params Extra values should be used by the source.
   * @return the value of property as an int.
   */
  int getInt(@NotNull String key, @Nullable Map<String, Object> params);

  /**
   * Gets an int property.
   *
   * @param key The key of the int property.
   * @param params Extra values should be used by the source.
   * @param defaultValue The default value if the property is not found or its scope excludes it
   * @return the value of property as an int.
   */
  int getInt(@NotNull String key, @Nullable Map<String, Object> params, int defaultValue);

  /**
   * Gets a long property with default params and default value.
   *
   * @param key The key of the long property.
   * @return the value of property as a long.
   */
  long getLong(@NotNull String key);

  /**
   * Gets a long property with default value.
   *
   * @param key The key of the long property.
   * @param params Extra values should be used by the source.
   * @return the value of property as a long.
   */
  long getLong(@NotNull String key, @Nullable Map<String, Object> params);

  /**
   * Gets a long property.
   *
   * @param key The key of the long property.
   * @param params Extra values should be used by the source.
   * @param defaultValue The default value if the property is not found or its scope excludes it
   * @return the value of property as a long.
   */
  long getLong(@NotNull String key, @Nullable Map<String, Object> params, long defaultValue);

  /**
   * Gets a string property with default params and default value.
   *
   * @param key The key of the string property.
   * @return the value of property as a string.
   */
  @NotNull
  String getString(@NotNull String key);

  /**
   * Gets a string property with default value.
   *
   * @param key The key of the string property.
   * @param params Extra values should be used by the source.
   * @return the value of property as a string.
   */
  @NotNull
  String getString(@NotNull String key, @Nullable Map<String, Object> params);

  /**
   * Gets a string property.
   *
   * @param key The key of the string property.
   * @param params Extra values should be used by the source.
   * @param defaultValue The default value if the property is not found or its scope excludes it
   * @return the value of property as a string.
   */
  @NotNull
  String getString(@NotNull String key, @Nullable Map<String, Object> params, @NotNull String defaultValue);

  /**
   * Gets a JSON property with default params and default value.
   *
   * @param key The key of the JSON property.
   * @return the value of property as a JSON.
   */
  @NotNull
  JsonElement getJson(@NotNull String key);

  /**
   * Gets a JSON property with default value.
   *
   * @param key The key of the JSON property.
   * @param params Extra values should be used by the source.
   * @return the value of property as a JSON.
   */
  @NotNull
  JsonElement getJson(@NotNull String key, @Nullable Map<String, Object> params);

  /**
   * Gets a JSON property.
   *
   * @param key The key of the JSON property.
   * @param params Extra values should be used by the source.
   * @param defaultValue The default value if the property is not found or its scope excludes it
   * @return the value of property as a JSON.
   */
  @NotNull
  JsonElement getJson(@NotNull String key, @Nullable Map<String, Object> params, @NotNull JsonElement defaultValue);

  /**
   * Gets all property values with default params.
   *
   * @return a {@link Map} of with property names and their values.
   */
  @NotNull
  Map<String, JsonElement> getAllValues();

  /**
   * Gets all property values.
   *
   * @param params Extra values should be used by the source.
   * @return a {@link Map} of with property names and their values.
   */
  @NotNull
  Map<String, JsonElement> getAllValues(@Nullable Map<String, Object> params);
}
