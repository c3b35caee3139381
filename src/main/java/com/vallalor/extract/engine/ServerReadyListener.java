package com.vallalor.extract.engine;

/**
 * Receives notifications that the server is ready.
 */
@FunctionalInterface
public interface ServerReadyListener {

    /**
     * Single method, so a lambda or method reference can serve as a listener.
     */
    void onServerReady();
}
