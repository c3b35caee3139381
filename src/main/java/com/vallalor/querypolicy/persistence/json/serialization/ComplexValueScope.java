package com.vallalor.querypolicy.persistence.json.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.google.common.base.Preconditions;

import java.io.IOException;

/**
 * A scope for serializing a complex value (e.g. a string, number etc.) inside a complex object
 */
public class ComplexValueScope extends ScopeBase {
    private ComplexValueScope(final JsonGenerator jsonGenerator) {
        super(jsonGenerator);
    }

    /**
     * Writes no start token, so the generator must already expect a value, such as after a field
     * name. Closing adds nothing.
     */
    public static ComplexValueScope New(final JsonGenerator jsonGenerator) {
        Preconditions.checkNotNull(jsonGenerator);
        return new ComplexValueScope(jsonGenerator);
    }

    public void writeStringValue(final String value) {
        // A null value is rejected before anything is written.
        Preconditions.checkNotNull(value);
        try {
            jsonGenerator.writeString(value);
        } catch (final IOException e) {
            throwUnexpectedException(e);
        }
    }

    @Override
    protected void closeInternal() {
        // There isn't anything to do for this scope.
    }
}
