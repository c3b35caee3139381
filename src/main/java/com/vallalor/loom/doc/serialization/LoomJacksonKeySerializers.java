/*
 * Registers a key serializer for StringParameter that writes each map key as the parameter's raw
 * text, mirroring the key reader that wraps keys back into StringParameter.
 */
package com.vallalor.loom.doc.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.module.SimpleSerializers;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.io.IOException;

/**
 * Writes a StringParameter map key as its raw text.
 */
public class LoomJacksonKeySerializers extends SimpleSerializers {
    public LoomJacksonKeySerializers() {
        addSerializer(StringParameter.class, new StdSerializer<StringParameter>(StringParameter.class) {
            @Override
            public void serialize(StringParameter value, JsonGenerator gen, SerializerProvider provider)
                    throws IOException {
                // Uses writeFieldName rather than writeString because map keys must be written as
                // field names; Jackson rejects a string value where it expects a field name.
                gen.writeFieldName(value.getNativeParameter());
            }
        });
    }
}
