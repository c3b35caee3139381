/*
 * Reads a JSON batch update request given as a bare array of BatchUpdateCollectionModel entries
 * and wraps the parsed list in a BatchUpdateCollectionModels.
 */
package com.vallalor.content.collections.rest.collections.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.util.List;

public class BatchUpdateCollectionModelsDeserializer extends StdDeserializer<BatchUpdateCollectionModels> {

    public BatchUpdateCollectionModelsDeserializer() {
        this(null);
    }

    public BatchUpdateCollectionModelsDeserializer(Class<?> vc) {
        super(vc);
    }

    @Override
    public BatchUpdateCollectionModels deserialize(JsonParser parser, DeserializationContext ctxt) throws IOException {

        // A new plain ObjectMapper is used, so the settings of the mapper that invoked this
        // deserializer do not apply to the entries.
        ObjectMapper objectMapper = new ObjectMapper();
        JavaType customClassCollection =
            objectMapper.getTypeFactory().constructCollectionType(List.class, BatchUpdateCollectionModel.class);
        List<BatchUpdateCollectionModel> batchUpdateCollectionModels = objectMapper.readValue(parser, customClassCollection);

        return new BatchUpdateCollectionModels(batchUpdateCollectionModels);
    }
}
