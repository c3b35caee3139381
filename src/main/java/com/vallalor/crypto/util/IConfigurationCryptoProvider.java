package com.vallalor.crypto.util;

/**
 * Encrypts and decrypts configuration values; encrypted values are written as ENC(...).
 */
public interface IConfigurationCryptoProvider {
    Object encryptValueIfNecessary(String key, Object value);

    Object decryptValueIfNecessary(String key, Object potentiallyEncryptedValue);

    boolean isEncryptedValue(String value);
}
