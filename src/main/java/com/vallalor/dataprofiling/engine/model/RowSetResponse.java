/*
 * Holds one page of row-set bytes with its page index and a flag marking the last page; the buffer
 * is stored as passed, so its position is shared with the caller.
 */
package com.vallalor.dataprofiling.engine.model;

import java.nio.ByteBuffer;

public class RowSetResponse {
    private final ByteBuffer data;
    private final long pageIndex;
    private final boolean done;

    public RowSetResponse(final ByteBuffer data, final long pageIndex, final boolean done) {
        this.data = data;
        this.pageIndex = pageIndex;
        this.done = done;
    }

    public long getPageIndex() {
        return pageIndex;
    }

    public ByteBuffer getData() {
        return data;
    }

    public boolean isDone() {
        return done;
    }
}
