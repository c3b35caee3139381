package com.vallalor.loom.common;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The base JSON settings of flow documents. Users copy the mapper and register their modules on
 * the copy, so this one is never changed.
 */
public class LoomJsonSerialization {
    /**
     * Properties unknown to a class are skipped on read, so a document written by a newer version
     * still loads.
     */
    public static final ObjectMapper OBJECT_MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
}
