package com.vallalor.loom.nativeapi;

/**
 * Implemented by callers that need to prepare state before a read or write begins.
 */
public interface OnStartCallback {
    /**
     * Before data is read/written, you might want to prepare some data structures.
     * This callback is called before the data is read so data structures can be prepared
     * @param highWaterMark the high water mark as a location for continuation
     */
    void onStart(long highWaterMark);
}
