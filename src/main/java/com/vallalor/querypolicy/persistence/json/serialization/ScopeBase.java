/*
 * Base for scopes that wrap a Jackson JsonGenerator and write values inside a JSON structure,
 * turning every IOException into an unchecked RuntimeException. Subclasses supply closeInternal,
 * which close() calls, so a scope is meant for try-with-resources and closes even when a write
 * throws. The named overloads write a field name and then the value. The Optional overloads write
 * nothing when the value is empty, so the field is left out rather than written as null.
 * writeArray opens a nested ArrayScope under the name and writes each element with writeObject.
 */
package com.vallalor.querypolicy.persistence.json.serialization;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.util.List;
import java.util.Optional;

import static com.google.common.base.Preconditions.checkNotNull;

public abstract class ScopeBase implements AutoCloseable {

    protected final JsonGenerator jsonGenerator;

    protected ScopeBase(JsonGenerator jsonGenerator) {

        checkNotNull(jsonGenerator);

        this.jsonGenerator = jsonGenerator;
    }

    public <TObject> void writeObject(TObject object) {

        checkNotNull(object);

        try {

            jsonGenerator.writeObject(object);
        } catch (IOException e) {

            throwUnexpectedException(e);
        }
    }

    /**
     * The field name goes first. If writing it fails, the RuntimeException propagates and the
     * value is never written.
     */
    public <TObject> void writeObject(String name, TObject object) {

        checkNotNull(name);
        checkNotNull(object);

        try {

            jsonGenerator.writeFieldName(name);
        } catch (IOException e) {

            throwUnexpectedException(e);
        }

        writeObject(object);
    }

    /**
     * Writes object to stream only if present.
     */
    public <TObject> void writeObject(String name, Optional<TObject> object) {

        checkNotNull(name);
        checkNotNull(object);

        if (!object.isPresent()) {
            return;
        }

        writeObject(name, object.get());
    }

    public <TObject> void writeArray(String name, List<TObject> array) {

        checkNotNull(name);
        checkNotNull(array);

        // Try-with-resources closes the array scope even if an element write throws. An empty list
        // writes no elements.
        try (final ArrayScope arrayScope = ArrayScope.New(jsonGenerator, name)) {

            for (TObject object : array) {

                writeObject(object);
            }
        }
    }

    /**
     * Writes array to stream only if present.
     */
    public <TObject> void writeArray(String name, Optional<List<TObject>> array) {

        checkNotNull(name);
        checkNotNull(array);

        if (!array.isPresent()) {
            return;
        }

        writeArray(name, array.get());
    }

    @Override
    public void close() {

        try {

            closeInternal();
        } catch (IOException e) {

            throwUnexpectedException(e);
        }
    }

    protected abstract void closeInternal() throws IOException;

    /**
     * Always throws, keeping the original exception as the cause so its stack trace is preserved.
     */
    protected static void throwUnexpectedException(Exception innerException) {

        throw new RuntimeException("Unexpected serialization error.", innerException);
    }
}
