package com.vallalor.queryclientcommon.queryresult.parsers;

/**
 * Parses a flatbuffer query result into some other format
 */
public interface QueryResultParser<InputBuffer, QueryResult> {
    /**
     * Implementations may keep state across calls; the flatbuffer parser counts batches.
     */
    QueryResult parse(InputBuffer data);
}
