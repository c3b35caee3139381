/*
 * Helpers for storing JSON in PostgreSQL: one wraps a JSON string as a jsonb parameter object, and
 * the other re-serializes JSON with object properties and map entries sorted by key, so equal
 * content with different key order yields the same text.
 */
package com.vallalor.datamonitoring;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.sql.SQLException;

import org.postgresql.util.PGobject;

public class CommonUtils {
    public static PGobject wrapJsonForPG(final String inputJson) throws SQLException {
        PGobject jsonObject = new PGobject();
        jsonObject.setType("jsonb");
        jsonObject.setValue(inputJson);
        return jsonObject;
    }

    public static String canonizeJsonString(String srcJsonString) throws JsonProcessingException {
        ObjectMapper mapper = new ObjectMapper();
        // Sorting makes the output independent of input key order; for example {"b":1,"a":2} is
        // written back as {"a":2,"b":1}.
        mapper.setConfig(mapper.getSerializationConfig()
              .with(MapperFeature.SORT_PROPERTIES_ALPHABETICALLY)
              .with(SerializationFeature.ORDER_MAP_ENTRIES_BY_KEYS));

        Object json = mapper.readValue(srcJsonString, Object.class);
        return mapper.writeValueAsString(json);
    }

}
