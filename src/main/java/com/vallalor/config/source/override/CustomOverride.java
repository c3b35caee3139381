package com.vallalor.config.source.override;

import com.google.gson.JsonElement;
import com.vallalor.config.IConfigSource;

import java.util.Map;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A rule that replaces the value of some keys, possibly computed from the values of the other sources.
 */
@FunctionalInterface
public interface CustomOverride {
    /**
     * @param key the key read.
     * @param params the scope of the read.
     * @param downstream the sources below the override, to read other values from.
     * @return the value to use instead, or empty to leave the key to the other sources.
     */
    @NotNull
    Optional<JsonElement> getOverride(@NotNull String key, @Nullable Map<String, Object> params,
                                      @NotNull IConfigSource downstream);
}
