package com.vallalor.grpc.interceptors.logging;

/**
 * Generates the ids that trace requests across services.
 */
public interface IRequestTraceIdGenerator {

    /**
     * @return a new id
     */
    String generateId();
}
