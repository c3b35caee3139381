/*
 * Callback interface that receives a high water mark as a long.
 */
package com.vallalor.loom.nativeapi;

public interface SelectIntoCallback {
    void getHighWaterMark(long highWaterMark);
}
