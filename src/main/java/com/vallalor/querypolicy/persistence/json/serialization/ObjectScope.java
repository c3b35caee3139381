/*
 * Wraps a Jackson generator for writing one JSON object. New writes "{", the field writers emit
 * name/value pairs, and closeInternal writes "}". The field writers reject null names and values
 * with preconditions and route generator IOExceptions to throwUnexpectedException.
 */
package com.vallalor.querypolicy.persistence.json.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.util.Optional;

/**
 * A scope for serializing a JSON Object
 */
public class ObjectScope extends ScopeBase {
    private ObjectScope(final JsonGenerator jsonGenerator) { super(jsonGenerator); }

    /**
     * Writes "{" before the scope exists. Every New must therefore be paired with a close, which
     * the serializers here get from try-with-resources.
     */
    public static ObjectScope New(final JsonGenerator jsonGenerator) {
        Preconditions.checkNotNull(jsonGenerator);

        try {
            jsonGenerator.writeStartObject();
        } catch (final IOException e) {
            throwUnexpectedException(e);
        }

        return new ObjectScope(jsonGenerator);
    }

    @Override
    public void closeInternal() throws IOException {
        jsonGenerator.writeEndObject();
    }

    public void writeStringField(final String name, final String value) {
        Preconditions.checkNotNull(name);
        Preconditions.checkNotNull(value);

        try {
            jsonGenerator.writeStringField(name, value);
        } catch (final IOException e) {
            throwUnexpectedException(e);
        }
    }

    /**
     * An empty Optional writes no key at all, so readers see the field as absent, not null. A
     * present value goes through the plain overload and its null check.
     */
    public void writeStringField(final String name, final Optional<String> value) {
        Preconditions.checkNotNull(name);
        Preconditions.checkNotNull(value);

        if (!value.isPresent()) {
            return;
        }

        writeStringField(name, value.get());
    }

    /**
     * Takes a boxed Long, so a null is stopped by the precondition with NullPointerException
     * before any unboxing.
     */
    public void writeLongField(final String name, final Long value) {
        Preconditions.checkNotNull(name);
        Preconditions.checkNotNull(value);

        try {
            jsonGenerator.writeNumberField(name, value);
        } catch (final IOException e) {
            throwUnexpectedException(e);
        }
    }
}
