/*
 * Overrides are tried in turn on each read, and getJson is the core: each typed getter wraps its
 * default in a JsonPrimitive, reads through getJson and converts the result. No override applies
 * until setDownstreamSource has been given a source. A per-thread flag marks that an override is
 * running, so reads that come back into this source meanwhile find no override instead of
 * recursing.
 */
package com.vallalor.config.source.override;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.vallalor.config.IConfigSource;
import com.vallalor.config.source.AbstractConfigSource;
import com.vallalor.config.value.converter.BooleanConverter;
import com.vallalor.config.value.converter.NumericConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Applies {@link CustomOverride}s in the order they were added; the first one giving a value wins. While an
 * override reads the downstream source, this source steps aside, so the read reaches the sources below it.
 */
public class OverrideSource extends AbstractConfigSource {
    /**
     * Kept in addition order; addOverride appends and returns this, so calls can chain.
     */
    private final List<CustomOverride> overrides = new ArrayList<>();

    /**
     * ThreadLocal, so one thread's evaluation does not hide overrides from reads on other threads.
     */
    private final ThreadLocal<Boolean> evaluating = ThreadLocal.withInitial(() -> Boolean.FALSE);

    @Nullable
    private IConfigSource downstreamSource;

    public OverrideSource addOverride(@NotNull CustomOverride override) {
        overrides.add(override);
        return this;
    }

    public void setDownstreamSource(@Nullable IConfigSource downstreamSource) {
        this.downstreamSource = downstreamSource;
    }

    @NotNull
    private Optional<JsonElement> findOverride(@NotNull String key, @Nullable Map<String, Object> params) {
        // Empty when no downstream is set, and when this thread is already inside an override,
        // which stops an override's downstream read from entering the overrides again.
        if (downstreamSource == null || evaluating.get()) {
            return Optional.empty();
        }
        return whileEvaluating(() -> {
            for (CustomOverride override : overrides) {
                Optional<JsonElement> value = override.getOverride(key, params, downstreamSource);
                if (value.isPresent()) {
                    return value;
                }
            }
            return Optional.empty();
        });
    }

    private <T> T whileEvaluating(Supplier<T> action) {
        evaluating.set(Boolean.TRUE);
        try {
            return action.get();
        } finally {
            // Reset in finally, so an override that throws does not leave the flag set and switch
            // off overrides on this thread for good.
            evaluating.set(Boolean.FALSE);
        }
    }

    @Override
    protected boolean isExactKeyKnown(@NotNull String exactKey) {
        // Checked with null params, so an override that depends on the scope may answer
        // differently here than in a scoped read.
        return findOverride(exactKey, null).isPresent();
    }

    @Override
    public boolean getBool(@NotNull String key, @Nullable Map<String, Object> params, boolean defaultValue) {
        // An override value that is neither a boolean nor boolean text makes convert throw
        // IllegalArgumentException instead of falling back to the default.
        return BooleanConverter.INSTANCE.convert(getJson(key, params, new JsonPrimitive(defaultValue)));
    }

    @Override
    public double getDouble(@NotNull String key, @Nullable Map<String, Object> params, double defaultValue) {
        return NumericConverter.INSTANCE.convert(getJson(key, params, new JsonPrimitive(defaultValue))).doubleValue();
    }

    @Override
    public int getInt(@NotNull String key, @Nullable Map<String, Object> params, int defaultValue) {
        // intValue truncates, so an override of 3.9 reads as 3.
        return NumericConverter.INSTANCE.convert(getJson(key, params, new JsonPrimitive(defaultValue))).intValue();
    }

    @Override
    public long getLong(@NotNull String key, @Nullable Map<String, Object> params, long defaultValue) {
        return NumericConverter.INSTANCE.convert(getJson(key, params, new JsonPrimitive(defaultValue))).longValue();
    }

    @NotNull
    @Override
    public String getString(@NotNull String key, @Nullable Map<String, Object> params, @NotNull String defaultValue) {
        JsonElement value = getJson(key, params, new JsonPrimitive(defaultValue));
        // Primitives give their bare text, so a JSON string "a" reads as a, while objects and
        // arrays give their JSON text.
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    @NotNull
    @Override
    public JsonElement getJson(@NotNull String key, @Nullable Map<String, Object> params,
                               @NotNull JsonElement defaultValue) {
        return getValue(key, params, () -> findOverride(key, params).orElse(defaultValue));
    }

    /**
     * The overridden values of the keys the downstream source holds.
     */
    @NotNull
    @Override
    public Map<String, JsonElement> getAllValues(@Nullable Map<String, Object> params) {
        if (downstreamSource == null || evaluating.get()) {
            return new HashMap<>();
        }
        // The flag is set while listing, so the downstream listing cannot enter this source's
        // overrides again.
        Map<String, JsonElement> downstreamValues = whileEvaluating(() -> downstreamSource.getAllValues(params));
        Map<String, JsonElement> result = new HashMap<>();
        for (String key : downstreamValues.keySet()) {
            // Only keys the downstream lists are tried, so a key that exists solely through an
            // override is left out of the result.
            findOverride(key, params).ifPresent(value -> result.put(key, value));
        }
        return getAllValues(params, () -> result);
    }
}
