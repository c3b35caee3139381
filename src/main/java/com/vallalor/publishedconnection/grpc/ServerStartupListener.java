package com.vallalor.publishedconnection.grpc;

/**
 * Implement this interface to perform any operations that need to happen once the service has started.
 */
public interface ServerStartupListener {
    /**
     * Called once the service has started.
     */
    void postServerStartup();
}
