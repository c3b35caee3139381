package com.vallalor.loom.nativeapi;

import com.vallalor.data.flatbuffer.ColumnSet;

import java.util.List;

/**
 * Receives selected data one chunk at a time, along with namespace-qualified names.
 */
public interface SelectCallback {
    /**
     * Receives one chunk of selected data.
     * @param columnSet the column set of data
     * @param fullDataSourceNames the full names including namespace.name of the datasource.instance
     * @param fullColumnNames the full names of the columns including the datasource.instance, included as a convenience
     */
    void getChunkData(ColumnSet columnSet, List<String> fullDataSourceNames, List<String> fullColumnNames);

    /**
     * Called once the select has sent all its chunks.
     */
    default void done() {
    }
}
