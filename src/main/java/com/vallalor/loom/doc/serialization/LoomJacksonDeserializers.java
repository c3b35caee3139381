/*
 * Registers custom readers for IntParameter and BoolParameter that branch on the JSON token the
 * parser is on. Each reader is a NativeOrTextDeserializer built from three pieces: a token test, a
 * reader for the native token and a text constructor for everything else. As a
 * SimpleDeserializers, the object takes effect once it is added to a Jackson module.
 */
package com.vallalor.loom.doc.serialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.module.SimpleDeserializers;
import com.vallalor.loom.doc.fileformat.parameters.BoolParameter;
import com.vallalor.loom.doc.fileformat.parameters.IntParameter;

import java.io.IOException;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Reads the parameters that may be given either as a native JSON value (5, true) or as text that
 * may hold parameter references ("<Parameters.id>").
 */
public class LoomJacksonDeserializers extends SimpleDeserializers {
    public LoomJacksonDeserializers() {
        // Only integer tokens count as native, so 5 gives new IntParameter(5), while 5.0 or "5"
        // goes to the String constructor as the text "5.0" or "5".
        addDeserializer(IntParameter.class,
                new NativeOrTextDeserializer<>(IntParameter.class, token -> token == JsonToken.VALUE_NUMBER_INT,
                        parser -> new IntParameter(parser.getIntValue()), IntParameter::new));
        // JsonToken::isBoolean accepts the literals true and false; the string "true" is still
        // read as text.
        addDeserializer(BoolParameter.class,
                new NativeOrTextDeserializer<>(BoolParameter.class, JsonToken::isBoolean,
                        parser -> new BoolParameter(parser.getBooleanValue()), BoolParameter::new));
    }

    /**
     * Unlike java.util.function.Function, this reader may throw IOException, which the parser's
     * value getters declare.
     */
    private interface NativeReader<T> {
        T read(JsonParser parser) throws IOException;
    }

    /**
     * A token that isNative accepts gives the native form; any other scalar is taken as text.
     */
    private static class NativeOrTextDeserializer<T> extends StdDeserializer<T> {
        private final Predicate<JsonToken> isNative;
        private final NativeReader<T> nativeReader;
        private final Function<String, T> textReader;

        NativeOrTextDeserializer(Class<T> type, Predicate<JsonToken> isNative, NativeReader<T> nativeReader,
                Function<String, T> textReader) {
            super(type);
            this.isNative = isNative;
            this.nativeReader = nativeReader;
            this.textReader = textReader;
        }

        @Override
        public T deserialize(JsonParser parser, DeserializationContext context) throws IOException {
            // The test looks at the current token without advancing, so the native branch reads
            // that same token. An array or object gives null from getValueAsString, and that null
            // reaches the text constructor.
            return isNative.test(parser.currentToken())
                    ? nativeReader.read(parser) : textReader.apply(parser.getValueAsString());
        }
    }
}
