/*
 * Supplies Jackson with a key reader for maps keyed by StringParameter and declines every other
 * key type. The matched reader wraps the raw key text unchanged.
 */
package com.vallalor.loom.doc.serialization;

import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.KeyDeserializer;
import com.fasterxml.jackson.databind.deser.KeyDeserializers;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

/**
 * Reads a map key into a StringParameter holding the key's text.
 */
public class LoomJacksonKeyDeserializer implements KeyDeserializers {
    @Override
    public KeyDeserializer findKeyDeserializer(JavaType type, DeserializationConfig config, BeanDescription beanDesc) {
        // The match is on the exact class, so a key type that is a subclass of StringParameter is
        // not handled here.
        if (type.getRawClass() == StringParameter.class) {
            return new KeyDeserializer() {
                @Override
                public Object deserializeKey(String key, com.fasterxml.jackson.databind.DeserializationContext ctxt) {
                    return new StringParameter(key);
                }
            };
        }
        // Returning null tells Jackson this provider has no reader for the type, so Jackson falls
        // back to other key deserializers or its default.
        return null;
    }
}
