package com.vallalor.minerva.utils;

/**
 * Called with the data engine's request id once a query, metadata query or connect has started,
 * before its results are fetched. It is the native layer's callback of the same name.
 */
public interface OnStartCallback extends com.vallalor.loom.nativeapi.OnStartCallback {
}
