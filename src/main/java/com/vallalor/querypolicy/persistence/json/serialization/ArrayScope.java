/*
 * Opens a named JSON array on a Jackson generator when created and writes the closing bracket when
 * closed. Elements are written to the same generator in between.
 */
package com.vallalor.querypolicy.persistence.json.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.google.common.base.Preconditions;

import java.io.IOException;

/**
 * A scope for serializing a JSON Array
 */
public class ArrayScope extends ScopeBase {
    private ArrayScope(final JsonGenerator jsonGenerator) { super(jsonGenerator); }
    
    /**
     * Writes the field name and "[" at once. The generator must therefore be inside an open JSON
     * object, such as one started by ObjectScope.
     */
    public static ArrayScope New(final JsonGenerator jsonGenerator, final String arrayName) {
        Preconditions.checkNotNull(jsonGenerator);
        Preconditions.checkNotNull(arrayName);

        try {
            jsonGenerator.writeArrayFieldStart(arrayName);
        } catch (final IOException e) {
            throwUnexpectedException(e);
        }
        return new ArrayScope(jsonGenerator);
    }

    @Override
    protected void closeInternal() throws IOException {
        // Emits the "]" that matches the writeArrayFieldStart from New.
        jsonGenerator.writeEndArray();
    }
}
