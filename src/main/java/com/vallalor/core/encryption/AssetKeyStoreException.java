package com.vallalor.core.encryption;

/**
 * Generic exception class for the all exceptions thrown by classes deriving from the IAssetKeyStore interface
 */
public class AssetKeyStoreException extends Exception {

    /**
     * Checked, so callers of the key store must handle or declare it.
     */
    public AssetKeyStoreException(String message) {
        super(message);
    }
}
