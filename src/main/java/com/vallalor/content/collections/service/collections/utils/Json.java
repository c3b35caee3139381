/*
 * Builds one default Jackson ObjectMapper once and exposes its ObjectReader and ObjectWriter for
 * reuse.
 */
package com.vallalor.content.collections.service.collections.utils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

public final class Json {

    private static final ObjectReader m_reader;
    private static final ObjectWriter m_writer;

    // reader and writer share one mapper
    static {
        ObjectMapper mapper = new ObjectMapper();
        m_reader = mapper.reader();
        m_writer = mapper.writer();
    }

    private Json() {
    } // no instances

    /**
     * ObjectReader and ObjectWriter are immutable, so these single instances can serve concurrent
     * callers.
     */
    public static ObjectReader reader() {
        return m_reader;
    }

    public static ObjectWriter writer() {
        return m_writer;
    }
}
