/*
 * Turns configuration strings into Base64 of the AES/GCM layout and back. It goes through the
 * encryption key reader, so the first call here triggers loading both key files.
 */
package com.vallalor.crypto.service;

import com.vallalor.crypto.cipher.CipherManager;
import com.vallalor.crypto.keys.reader.EncryptionKeyReader;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Encrypts and decrypts configuration values with the configuration encryption key; cipher text is Base64.
 */
public class ConfigurationCryptoService {
    private final CipherManager m_cipherManager;
    private final EncryptionKeyReader m_encryptionKeyReader;

    public ConfigurationCryptoService(CipherManager cipherManager, EncryptionKeyReader encryptionKeyReader) {
        m_cipherManager = cipherManager;
        m_encryptionKeyReader = encryptionKeyReader;
    }

    public String encrypt(String plainText) {
        byte[] encrypted = m_cipherManager.encrypt(m_encryptionKeyReader.getEncryptionKey(),
                                                   plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(encrypted);
    }

    public String decrypt(String cipherText) {
        byte[] plain = m_cipherManager.decrypt(m_encryptionKeyReader.getEncryptionKey(),
                                               Base64.getDecoder().decode(cipherText));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
