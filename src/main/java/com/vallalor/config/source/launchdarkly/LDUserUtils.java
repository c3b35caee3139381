package com.vallalor.config.source.launchdarkly;

import com.launchdarkly.sdk.LDUser;
import com.launchdarkly.sdk.LDValue;
import com.vallalor.config.scope.Scope;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Builds the LaunchDarkly user a flag is evaluated for from scope parameters.
 */
final class LDUserUtils {
    /** Key of the user when the scope names no user, site, pod or host. */
    static final String SERVER_USER_KEY = "server";

    private LDUserUtils() {
    }

    /**
     * The user key is the most specific of user luid, site luid, pod and host; every parameter is also set as a
     * custom attribute.
     */
    @NotNull
    static LDUser createUser(@NotNull Map<String, Object> params) {
        String key = SERVER_USER_KEY;
        for (String scopeKey : new String[]{Scope.HOST_KEY, Scope.POD_KEY, Scope.SITE_LUID_KEY, Scope.USER_LUID_KEY}) {
            Object value = params.get(scopeKey);
            if (value != null) {
                key = value.toString();
            }
        }
        LDUser.Builder builder = new LDUser.Builder(key);
        params.forEach((name, value) -> builder.custom(name, toLDValue(value)));
        return builder.build();
    }

    private static LDValue toLDValue(Object value) {
        if (value == null) {
            return LDValue.ofNull();
        }
        if (value instanceof Boolean) {
            return LDValue.of((Boolean) value);
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return LDValue.of(((Number) value).intValue());
        }
        if (value instanceof Long) {
            return LDValue.of((Long) value);
        }
        if (value instanceof Number) {
            return LDValue.of(((Number) value).doubleValue());
        }
        if (value instanceof com.google.gson.JsonElement) {
            return LDValue.parse(value.toString());
        }
        return LDValue.of(value.toString());
    }
}
