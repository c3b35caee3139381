package com.vallalor.featureflag;

import com.vallalor.config.IConfigSource;
import com.vallalor.config.scope.Scope;
import com.vallalor.config.value.DefaultValue;
import com.vallalor.config.value.converter.BooleanConverter;

import java.util.Map;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Thin boolean view over an IConfigSource. It keeps no state or cache of its own, so every call is
 * answered by the source.
 */
public class FeatureFlagService implements IFeatureFlagService {
    private final IConfigSource source;

    /**
     * Creates the service with the provided {@link IConfigSource}.
     */
    public FeatureFlagService(IConfigSource source) {
        // source must be non-null. It is stored as given and every method dereferences it.
        this.source = source;
    }

    /**
     * Checks whether a feature flag is "known" to the underlying {@link IConfigSource}
     * and its server value can be converted to a boolean.
     *
     * @param key The key of the feature flag
     * @return Whether the underlying ConfigSource knows about the flag and holds a boolean value for it
     */
    @Override
    public boolean isKnown(@NotNull String key) {
        // The && skips the value lookup when the source does not know the key. Only the
        // server-scope value is checked, so a flag counts as known even if site, user or pod
        // scopes would give it another value.
        return source.isKnown(key) && BooleanConverter.INSTANCE.canConvert(source.getString(key, Scope.SERVER_SCOPE, ""));
    }

    /**
     * Retrieves the value for the specified feature flag for the server.
     *
     * @param flagName The key of the feature flag to retrieve
     * @return The value of the feature flag
     */
    @Override
    public boolean isEnabledForServer(@NotNull String flagName) {
        // Scope.SERVER_SCOPE is passed where a Map<String, Object> is expected, so a Scope serves
        // directly as the params map.
        return isEnabled(flagName, Scope.SERVER_SCOPE, DefaultValue.BOOLEAN);
    }

    /**
     * Retrieves the value for the specified feature flag for the server with a specified default value.
     *
     * @param flagName The key of the feature flag to retrieve
     * @param defaultValue A default value to return if the underlying IConfigSource doesn't know about the flag
     * @return The value of the feature flag
     */
    @Override
    public boolean isEnabledForServer(@NotNull String flagName, boolean defaultValue) {
        return isEnabled(flagName, Scope.SERVER_SCOPE, defaultValue);
    }

    /**
     * Retrieves the value for the specified feature flag for a site id.
     *
     * @param flagName The key of the feature flag to retrieve
     * @param siteLuid The luid of the site
     * @return The value of the feature flag
     */
    @Override
    public boolean isEnabledForSite(@NotNull String flagName, @Nullable String siteLuid) {
        // A new Scope is built on every call, so the shared SERVER_SCOPE instance is never altered
        // by the luid.
        return isEnabled(flagName, new Scope().withSiteLuid(siteLuid), DefaultValue.BOOLEAN);
    }

    /**
     * Retrieves the value for the specified feature flag for a site id with a specified default value.
     *
     * @param flagName The key of the feature flag to retrieve
     * @param siteLuid The luid of the site
     * @param defaultValue A default value to return if the underlying IConfigSource doesn't know about the flag
     * @return The value of the feature flag
     */
    @Override
    public boolean isEnabledForSite(@NotNull String flagName, @Nullable String siteLuid, boolean defaultValue) {
        return isEnabled(flagName, new Scope().withSiteLuid(siteLuid), defaultValue);
    }

    /**
     * Retrieves the value for the specified feature flag for a user id.
     *
     * @param flagName The key of the feature flag to retrieve
     * @param userLuid The luid of the user
     * @return The value of the feature flag
     */
    @Override
    public boolean isEnabledForUser(@NotNull String flagName, @Nullable String userLuid) {
        return isEnabled(flagName, new Scope().withUserLuid(userLuid), DefaultValue.BOOLEAN);
    }

    /**
     * Retrieves the value for the specified feature flag for a user id with a specified default value.
     *
     * @param flagName The key of the feature flag to retrieve
     * @param userLuid The luid of the user
     * @param defaultValue A default value to return if the underlying IConfigSource doesn't know about the flag
     * @return The value of the feature flag
     */
    @Override
    public boolean isEnabledForUser(@NotNull String flagName, @Nullable String userLuid, boolean defaultValue) {
        return isEnabled(flagName, new Scope().withUserLuid(userLuid), defaultValue);
    }

    /**
     * Retrieves the value for the specified feature flag for a pod name.
     *
     * @param flagName The key of the feature flag to retrieve
     * @param podName The name of the pod
     * @return The value of the feature flag
     */
    @Override
    public boolean isEnabledForPod(@NotNull String flagName, @Nullable String podName) {
        return isEnabled(flagName, new Scope().withPodName(podName), DefaultValue.BOOLEAN);
    }

    /**
     * Retrieves the value for the specified feature flag for a pod name with a specified default value.
     *
     * @param flagName The key of the feature flag to retrieve
     * @param podName The name of the pod
     * @param defaultValue A default value to return if the underlying IConfigSource doesn't know about the flag
     * @return The value of the feature flag
     */
    @Override
    public boolean isEnabledForPod(@NotNull String flagName, @Nullable String podName, boolean defaultValue) {
        return isEnabled(flagName, new Scope().withPodName(podName), defaultValue);
    }

    /**
     * Retrieves the value for the specified feature flag under a specified scope.
     *
     * @param flagName The key of the feature flag to retrieve
     * @param params The parameters of the scope
     * @return The value of the feature flag
     */
    @Override
    public boolean isEnabled(@NotNull String flagName, @Nullable Map<String, Object> params) {
        return isEnabled(flagName, params, DefaultValue.BOOLEAN);
    }

    /**
     * Retrieves the value for the specified feature flag under a specified scope with a specified default value.
     *
     * @param flagName The key of the feature flag to retrieve
     * @param params The parameters of the scope
     * @param defaultValue A default value to return if the underlying IConfigSource doesn't know about the flag
     * @return The value of the feature flag
     */
    @Override
    public boolean isEnabled(@NotNull String flagName, @Nullable Map<String, Object> params, boolean defaultValue) {
        // Every isEnabled* overload ends here. Lookup, conversion and the fallback to defaultValue
        // are all left to source.getBool.
        return source.getBool(flagName, params, defaultValue);
    }

    /**
     * Returns all known feature flags with their respective values for the Server scope
     *
     * @return Map of strings to booleans; each key is a feature flag name, and the value is its relevant value.
     */
    @Override
    public Map<String, Boolean> getAllFlagsForServer() {
        // Differs from isKnown in that each value is filtered by its own scope, not by the
        // server-scope value.
        return getAllFlags(Scope.SERVER_SCOPE);
    }

    /**
     * Returns all known feature flags with their respective values for the Site scope
     *
     * @return Map of strings to booleans; each key is a feature flag name, and the value is its relevant value.
     */
    @Override
    public Map<String, Boolean> getAllFlagsForSite(@Nullable String siteLuid) {
        return getAllFlags(new Scope().withSiteLuid(siteLuid));
    }

    /**
     * Returns all known feature flags with their respective values for the User scope
     *
     * @return Map of strings to booleans; each key is a feature flag name, and the value is its relevant value.
     */
    @Override
    public Map<String, Boolean> getAllFlagsForUser(@Nullable String userLuid) {
        return getAllFlags(new Scope().withUserLuid(userLuid));
    }

    /**
     * Returns all known feature flags with their respective values for the Pod scope
     *
     * @return Map of strings to booleans; each key is a feature flag name, and the value is its relevant value.
     */
    @Override
    public Map<String, Boolean> getAllFlagsForPod(@Nullable String podName) {
        return getAllFlags(new Scope().withPodName(podName));
    }
    
    /**
     * Returns all known feature flags with their respective values.
     *
     * @return Map of strings to booleans; each key is a feature flag name, and the value is its relevant value.
     */
    @Override
    public Map<String, Boolean> getAllFlags(@Nullable Map<String, Object> params) {
        // Entries whose value the BooleanConverter cannot convert are dropped, not reported. A
        // source with no boolean values yields an empty map. Keys come from a Map entry set, so
        // toMap never sees a duplicate key. toMap still throws if convert returns null. The map
        // type and its order are whatever Collectors.toMap provides.
        return source.getAllValues(params).entrySet().stream()
                .filter(e -> BooleanConverter.INSTANCE.canConvert(e.getValue()))
                .collect(Collectors.toMap(
                        Map.Entry::getKey,
                        e -> BooleanConverter.INSTANCE.convert(e.getValue())
                ));
    }
}
