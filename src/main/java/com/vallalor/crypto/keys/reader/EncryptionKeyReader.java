/*
 * Chains two reads. The encryption key file is Base64-decoded and decrypted with the master key
 * through EncryptionKeysCryptoService. The plain bytes become an AES key, which is then cached.
 */
package com.vallalor.crypto.keys.reader;

import com.vallalor.crypto.config.ICryptoConfig;
import com.vallalor.crypto.service.EncryptionKeysCryptoService;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads the configuration encryption key, stored encrypted with the master key, when it is first needed.
 */
public class EncryptionKeyReader {
    private final EncryptionKeysCryptoService m_keysCrypto;
    private final ICryptoConfig m_config;
    private SecretKey m_encryptionKey;

    public EncryptionKeyReader(EncryptionKeysCryptoService keysCrypto, ICryptoConfig config) {
        m_keysCrypto = keysCrypto;
        m_config = config;
    }

    public synchronized SecretKey getEncryptionKey() {
        // A failed read or decryption leaves the field null, so the next call tries again. The
        // method is synchronized so that concurrent first calls read the file only once.
        if (m_encryptionKey == null) {
            byte[] encryptedKey = MasterKeyReader.readBase64(m_config.getEncryptionKeyFile(), "encryption key");
            m_encryptionKey = new SecretKeySpec(m_keysCrypto.decrypt(encryptedKey), "AES");
        }
        return m_encryptionKey;
    }
}
