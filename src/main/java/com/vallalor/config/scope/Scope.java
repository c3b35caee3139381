package com.vallalor.config.scope;

import com.vallalor.config.value.SupportedTypes;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A {@link Map} with helpers. The helpers ensures the supported types and/or their formatting.
 * {@link com.vallalor.config.value.SupportedTypes} clarify which values are supported by the
 * LaunchDarkly source.
 *
 * <p>{@link #SERVER_SCOPE} is equivalent to an empty scope. Provided for code clarity.
 */
public class Scope extends HashMap<String, Object> {
  /**
   * Null, not an empty map, so passing it as params takes the same path as passing no params at
   * all.
   */
  public static final Map<String, Object> SERVER_SCOPE = null;

  /** Represents the key in the Scope that corresponds to the pod name value. */
  public static final String POD_KEY = "pod";

  /** Represents the key in the Scope that corresponds to the siteLuid value. */
  public static final String SITE_LUID_KEY = "siteluid";

  /** Represents the key in the Scope that corresponds to the userLuid value. */
  public static final String USER_LUID_KEY = "userluid";

  /** Represents the key in the Scope that corresponds to the host value. */
  public static final String HOST_KEY = "host";

  /**
   * Sets the {@link #SITE_LUID_KEY} to the given value.
   *
   * @param siteLuid Site luid to set.
   * @return Instance of this class for chaining.
   */
  public Scope withSiteLuid(@Nullable String siteLuid) {
    // A null removes the key instead of storing null, so a later null clears a site luid set
    // earlier.
    if (siteLuid == null) {
      this.remove(SITE_LUID_KEY);
    } else {
      this.put(SITE_LUID_KEY, siteLuid);
    }

    return this;
  }

  /**
   * Sets the {@link #SITE_LUID_KEY} to the given value.
   *
   * @param siteLuid Site luid to set.
   * @return Instance of this class for chaining.
   */
  public Scope withSiteLuid(@Nullable UUID siteLuid) {
    // The UUID is stored as its toString form, so the UUID and String overloads produce the same
    // entry.
    return this.withSiteLuid(safeToString(siteLuid));
  }

  /**
   * Sets the {@link #USER_LUID_KEY} to the given value.
   *
   * @param userLuid User luid to set.
   * @return Instance of this class for chaining.
   */
  public Scope withUserLuid(@Nullable String userLuid) {
    if (userLuid == null) {
      this.remove(USER_LUID_KEY);
    } else {
      this.put(USER_LUID_KEY, userLuid);
    }

    return this;
  }

  /**
   * Sets the {@link #USER_LUID_KEY} to the given value.
   *
   * @param userLuid User luid to set.
   * @return Instance of this class for chaining.
   */
  public Scope withUserLuid(@Nullable UUID userLuid) {
    return this.withUserLuid(safeToString(userLuid));
  }

  /**
   * Sets the {@link #POD_KEY} key with the given value.
   *
   * @param podName Pod name to set.
   * @return Instance of this class for chaining.
   */
  public Scope withPodName(@Nullable String podName) {
    if (podName == null) {
      this.remove(POD_KEY);
    } else {
      this.put(POD_KEY, podName);
    }

    return this;
  }

  /**
   * Unlike the typed setters, a null value is stored under the key rather than removing it. The
   * value is checked against SupportedTypes before it is put.
   */
  public Scope withCustom(@NotNull String key, @Nullable Object value) {
    SupportedTypes.assertIsSupportedValue(value);

    this.put(key, value);

    return this;
  }

  /**
   * Each entry goes through withCustom, so every value gets the same type check. A null map leaves
   * the scope unchanged.
   */
  public Scope withValues(@Nullable Map<String, Object> values) {
    if (values != null) {
      values.forEach(this::withCustom);
    }

    return this;
  }

  /**
   * Returns this instance, not a copy, so later changes through either reference show in both.
   */
  @NotNull
  public Map<String, Object> toMap() {
    return this;
  }


  /**
   * Package-private so ScopeHelper reuses it. A null input gives null, which the setters treat as
   * removing the key.
   */
  static String safeToString(@Nullable Object obj) {
    if (obj == null) {
      return null;
    }

    return obj.toString();
  }
}
