package com.vallalor.loom.nativeapi;

/**
 * The connection side of the native engine.
 */
public interface NativeConnectionApi {
    /**
     * The functions the engine can evaluate in federated queries, as a JSON list of expression
     * functions.
     */
    String getFederationFunctions();
}
