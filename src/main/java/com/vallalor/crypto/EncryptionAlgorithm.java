package com.vallalor.crypto;

/**
 * The encryption algorithms a key is generated for.
 */
public enum EncryptionAlgorithm {
    AES_GCM_256
}
