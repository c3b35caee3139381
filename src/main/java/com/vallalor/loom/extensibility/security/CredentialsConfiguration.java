package com.vallalor.loom.extensibility.security;

/**
 * The connection settings and credentials of an extension server.
 */
public interface CredentialsConfiguration {
    /**
     * Equal for equal settings, so that connections can be shared by it.
     */
    String getUniqueKey();
}
