/*
 * Shares one Jackson reader and one Jackson writer, both built from a single default ObjectMapper.
 */
package com.vallalor.voltron.datastore;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

public final class Json {

    private static final ObjectReader reader;
    private static final ObjectWriter writer;

    static {
        // ObjectReader and ObjectWriter are immutable, so callers anywhere can use the shared pair
        // at the same time.
        ObjectMapper mapper = new ObjectMapper();
        reader = mapper.reader();
        writer = mapper.writer();
    }

    private Json() {}

    public static ObjectReader reader() {
        return reader;
    }

    public static ObjectWriter writer() {
        return writer;
    }
}
