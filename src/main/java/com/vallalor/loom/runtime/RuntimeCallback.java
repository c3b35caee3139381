package com.vallalor.loom.runtime;

/**
 * Marker only: it declares no methods, so implementing it adds no obligations.
 */
public interface RuntimeCallback {

    // Marker interface for runtime callbacks

}
