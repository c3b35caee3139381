/*
 * Holds one shared Jackson mapper that skips keys the target class does not declare. Its write and
 * read calls are wrapped so the checked JsonProcessingException comes out as the unchecked
 * JsonSerializationException. getObjectMapper returns that same instance, so reconfiguring it
 * changes every later conversion.
 */
package com.vallalor.einsteinprovider.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.einsteinprovider.exceptions.JsonSerializationException;

/**
 * The one object mapper of the analytics API bodies. Keys the entities do not name are skipped.
 */
public class JsonUtils {
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static ObjectMapper getObjectMapper() {
        return OBJECT_MAPPER;
    }

    public static String getJsonStringFromObject(Object object) {
        try {
            return OBJECT_MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new JsonSerializationException(e);
        }
    }

    /**
     * Malformed JSON, or JSON that does not fit the type, surfaces as JsonSerializationException
     * carrying the Jackson cause.
     */
    public static <T> T getObjectFromJson(String json, Class<T> type) {
        try {
            return OBJECT_MAPPER.readValue(json, type);
        } catch (JsonProcessingException e) {
            throw new JsonSerializationException(e);
        }
    }
}
