/*
 * Jackson serializer for an Integer count field that writes the value as a JSON number only when
 * it is zero or above.
 */
package com.vallalor.zeus.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

/*
 * Serializes negative instance counts as null.
 */
public class VInstancesSerializer extends JsonSerializer<Integer> {

    @Override
    public void serialize(Integer value, JsonGenerator gen, SerializerProvider provider)
            throws IOException, JsonProcessingException {
        // The comparison unboxes value; zero is kept and written as 0, while -1 or any lower value
        // becomes JSON null.
        if(value < 0) {
            gen.writeNull();
        }
        else {
            gen.writeNumber(value);
        }
    }
}
