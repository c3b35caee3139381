package com.vallalor.crypto.config;

import java.nio.file.Path;

/**
 * Where the keys of configuration encryption are kept.
 */
public interface ICryptoConfig {
    /** File holding the Base64 master key, or null when none is configured. */
    Path getMasterKeyFile();

    /** File holding the Base64 configuration encryption key, encrypted with the master key; or null. */
    Path getEncryptionKeyFile();
}
