package com.vallalor.minerva.utils;

/**
 * Receives the high water marks of a select-into query, in packet order. It is the native layer's
 * select-into callback.
 */
public interface HighWatermarkCallback extends com.vallalor.loom.nativeapi.SelectIntoCallback {
}
