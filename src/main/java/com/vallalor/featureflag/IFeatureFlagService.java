/*
 * Declares boolean feature-flag lookups by key under server, site, user or pod scope, or arbitrary
 * scope parameters, each optionally with a caller default, plus bulk retrieval of all flags for a
 * scope; the shown implementation funnels every lookup into the parameter-map variants.
 */
package com.vallalor.featureflag;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IFeatureFlagService {
    /**
     * A key counts only if the source knows it and its server-scope value converts to boolean.
     */
    boolean isKnown(@NotNull String key);
    boolean isEnabledForServer(@NotNull String flagName);
    boolean isEnabledForServer(@NotNull String flagName, boolean defaultValue);
    boolean isEnabledForSite(@NotNull String flagName, @Nullable String siteLuid);
    boolean isEnabledForSite(@NotNull String flagName, @Nullable String siteLuid, boolean defaultValue);
    boolean isEnabledForUser(@NotNull String flagName, @Nullable String userLuid);
    boolean isEnabledForUser(@NotNull String flagName, @Nullable String userLuid, boolean defaultValue);
    boolean isEnabledForPod(@NotNull String flagName, @Nullable String podName);
    boolean isEnabledForPod(@NotNull String flagName, @Nullable String podName, boolean defaultValue);
    /**
     * Without a default, the implementation falls back to a shared boolean default.
     */
    boolean isEnabled(@NotNull String flagName, @Nullable Map<String, Object> params);
    boolean isEnabled(@NotNull String flagName, @Nullable Map<String, Object> params, boolean defaultValue);
    Map<String, Boolean> getAllFlagsForServer();
    Map<String, Boolean> getAllFlagsForSite(@Nullable String siteLuid);
    Map<String, Boolean> getAllFlagsForUser(@Nullable String userLuid);
    Map<String, Boolean> getAllFlagsForPod(@Nullable String podName);
    /**
     * Values that cannot convert to boolean are dropped from the result.
     */
    Map<String, Boolean> getAllFlags(@Nullable Map<String, Object> params);
}
