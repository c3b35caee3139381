package com.vallalor.loom.lang.api.drafts;

/**
 * Gives the key that the extracts of a draft are encrypted with.
 */
public interface EncryptionKeyRetriever {

    /** The key, or null or empty when the extracts are not encrypted. */
    String getEncryptionKey();
}
