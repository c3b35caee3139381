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

/**
 * Reads the parameters that may be given either as a native JSON value (5, true) or as text that
 * may hold parameter references ("<Parameters.id>").
 */
public class LoomJacksonDeserializers extends SimpleDeserializers {
    public LoomJacksonDeserializers() {
        addDeserializer(IntParameter.class,
                new NativeOrTextDeserializer<>(IntParameter.class, JsonToken.VALUE_NUMBER_INT,
                        parser -> new IntParameter(parser.getIntValue()), IntParameter::new));
        addDeserializer(BoolParameter.class,
                new NativeOrTextDeserializer<>(BoolParameter.class, null,
                        parser -> new BoolParameter(parser.getBooleanValue()), BoolParameter::new));
    }

    private interface NativeReader<T> {
        T read(JsonParser parser) throws IOException;
    }

    /**
     * A native token gives the native form; any other scalar is taken as text.
     */
    private static class NativeOrTextDeserializer<T> extends StdDeserializer<T> {
        private final JsonToken nativeToken;
        private final NativeReader<T> nativeReader;
        private final Function<String, T> textReader;

        NativeOrTextDeserializer(Class<T> type, JsonToken nativeToken, NativeReader<T> nativeReader,
                Function<String, T> textReader) {
            super(type);
            this.nativeToken = nativeToken;
            this.nativeReader = nativeReader;
            this.textReader = textReader;
        }

        @Override
        public T deserialize(JsonParser parser, DeserializationContext context) throws IOException {
            JsonToken token = parser.currentToken();
            boolean isNative = nativeToken == null
                    ? token == JsonToken.VALUE_TRUE || token == JsonToken.VALUE_FALSE
                    : token == nativeToken;
            return isNative ? nativeReader.read(parser) : textReader.apply(parser.getValueAsString());
        }
    }
}
