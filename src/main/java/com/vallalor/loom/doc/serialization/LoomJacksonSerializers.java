package com.vallalor.loom.doc.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.module.SimpleSerializers;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.vallalor.loom.doc.fileformat.parameters.NonStringParameter;

import java.io.IOException;

/**
 * Writes a parameter given as a native value (such as 5 or true) as that JSON value, and one given
 * as text as a JSON string.
 */
public class LoomJacksonSerializers extends SimpleSerializers {
    public LoomJacksonSerializers() {
        addSerializer(NonStringParameter.class, new NonStringParameterSerializer());
    }

    private static class NonStringParameterSerializer extends StdSerializer<NonStringParameter> {
        NonStringParameterSerializer() {
            super(NonStringParameter.class);
        }

        @Override
        public void serialize(NonStringParameter value, JsonGenerator gen, SerializerProvider provider)
                throws IOException {
            if (value.getNativeVal() != null) {
                provider.defaultSerializeValue(value.getNativeVal(), gen);
            } else {
                gen.writeString(value.getNativeParameter());
            }
        }
    }
}
