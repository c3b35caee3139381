package com.vallalor.config.scope;

import com.vallalor.config.value.SupportedTypes;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A {@link Map} with helpers. The helpers ensures the supported types and/or their formatting.
 * {@link SupportedTypes} clarify which values are supported by the LaunchDarkly source.
 *
 * <p>{@link #SERVER_SCOPE} is equivalent to an empty scope. Provided for code clarity.
 */
@Deprecated
public class ScopeHelper extends HashMap<String, Object> {
  /**
   * Equivalent to a scope smaller than any customer site.
   */
  public static final Map<String, Object> SERVER_SCOPE = null;

  /**
   * Represents the key in the ScopeHelper that corresponds to the pod name value.
   */
  public static final String POD_KEY = "pod";

  /**
   * Represents the key in the ScopeHelper that corresponds to the siteLuid value.
   */
  public static final String SITE_LUID_KEY = "siteluid";

  /**
   * Represents the key in the ScopeHelper that corresponds to the userLuid value.
   */
  public static final String USER_LUID_KEY = "userluid";

  /**
   * Sets the {@link #SITE_LUID_KEY} to the given value.
   *
   * @param siteLuid Site luid to set.
   * @return Instance of this class for chaining.
   */
  public ScopeHelper withSiteLuid(@Nullable String siteLuid) {
    // A null removes the key instead of storing null, so a later null clears a site luid set
    // earlier.
    if (siteLuid == null) {
      this.remove(SITE_LUID_KEY);
    }
    else {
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
  public ScopeHelper withSiteLuid(@Nullable UUID siteLuid) {
    // Uses Scope's conversion, so a UUID is stored as its toString form, the same as the String
    // overload.
    return withSiteLuid(Scope.safeToString(siteLuid));
  }

  /**
   * Sets the {@link #USER_LUID_KEY} to the given value.
   *
   * @param userLuid User luid to set.
   * @return Instance of this class for chaining.
   */
  public ScopeHelper withUserLuid(@Nullable String userLuid) {
    // A null removes the key instead of storing null.
    if (userLuid == null) {
      this.remove(USER_LUID_KEY);
    }
    else {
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
  public ScopeHelper withUserLuid(@Nullable UUID userLuid) {
    return withUserLuid(Scope.safeToString(userLuid));
  }

  /**
   * Sets the {@link #POD_KEY} key with the given value.
   *
   * @param podName Pod name to set.
   * @return Instance of this class for chaining.
   */
  public ScopeHelper withPodName(@Nullable String podName) {
    // A null removes the key instead of storing null.
    if (podName == null) {
      this.remove(POD_KEY);
    }
    else {
      this.put(POD_KEY, podName);
    }

    return this;
  }

  /**
   * Unlike the typed setters, a null value is stored under the key rather than removing it. The
   * value is checked against SupportedTypes before it is put.
   */
  public ScopeHelper withCustom(@NotNull String key, @Nullable Object value) {
    SupportedTypes.assertIsSupportedValue(value);

    this.put(key, value);

    return this;
  }

  /**
   * Each entry goes through withCustom, so every value gets the same type check. A null map leaves
   * this unchanged.
   */
  public ScopeHelper withValues(@Nullable Map<String, Object> values) {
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

  private static String safeToString(@Nullable Object obj) {
    if (obj == null) {
      return null;
    }

    return obj.toString();
  }
}
