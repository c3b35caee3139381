/*
 * Protects key bytes with the master key. The output of encrypt, once Base64-encoded, is the form
 * EncryptionKeyReader expects in the encryption key file, and decrypt reverses it.
 */
package com.vallalor.crypto.service;

import com.vallalor.crypto.cipher.CipherManager;
import com.vallalor.crypto.keys.reader.MasterKeyReader;

/**
 * Encrypts and decrypts encryption keys with the master key.
 */
public class EncryptionKeysCryptoService {
    private final CipherManager m_cipherManager;
    private final MasterKeyReader m_masterKeyReader;

    public EncryptionKeysCryptoService(CipherManager cipherManager, MasterKeyReader masterKeyReader) {
        m_cipherManager = cipherManager;
        m_masterKeyReader = masterKeyReader;
    }

    public byte[] encrypt(byte[] key) {
        // The master key is read on first use, so a missing master key file only fails here.
        return m_cipherManager.encrypt(m_masterKeyReader.getMasterKey(), key);
    }

    public byte[] decrypt(byte[] encryptedKey) {
        return m_cipherManager.decrypt(m_masterKeyReader.getMasterKey(), encryptedKey);
    }
}
