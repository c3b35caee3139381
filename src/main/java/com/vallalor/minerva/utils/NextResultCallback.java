package com.vallalor.minerva.utils;

import com.vallalor.data.flatbuffer.ColumnSet;

// Interface that processes the next results.
public interface NextResultCallback {
    /**
     * Called with one ColumnSet per batch, and may be called many times.
     */
    void process(ColumnSet resultSet);
}
