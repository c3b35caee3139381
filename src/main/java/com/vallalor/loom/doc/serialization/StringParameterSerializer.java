/*
 * Writes a StringParameter value as a JSON string holding its raw text.
 */
package com.vallalor.loom.doc.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.io.IOException;

/**
 * Writes a StringParameter as its raw text, parameter references unresolved.
 */
public class StringParameterSerializer extends StdSerializer<StringParameter> {
    public StringParameterSerializer() {
        super(StringParameter.class);
    }

    @Override
    public void serialize(StringParameter value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        // Writes getNativeParameter as it is, so any parameter references in the text stay in the
        // output verbatim.
        gen.writeString(value.getNativeParameter());
    }
}
