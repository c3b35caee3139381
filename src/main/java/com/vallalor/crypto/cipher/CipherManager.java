/*
 * Sits between the crypto services and AesGcmCipher, so callers need no throws clause; the
 * original security exception stays as the cause.
 */
package com.vallalor.crypto.cipher;

import java.security.GeneralSecurityException;

import javax.crypto.SecretKey;

/**
 * Runs the cipher of the crypto services; failures become {@link IllegalStateException}s.
 */
public class CipherManager {
    private final AesGcmCipher m_cipher;

    public CipherManager(AesGcmCipher cipher) {
        m_cipher = cipher;
    }

    public byte[] encrypt(SecretKey key, byte[] plain) {
        try {
            return m_cipher.encrypt(key, plain);
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException("Encryption failed", ex);
        }
    }

    public byte[] decrypt(SecretKey key, byte[] encrypted) {
        try {
            return m_cipher.decrypt(key, encrypted);
        } catch (GeneralSecurityException ex) {
            // A wrong key, altered bytes and too short input all arrive here and leave as the same
            // exception type.
            throw new IllegalStateException("Decryption failed", ex);
        }
    }
}
