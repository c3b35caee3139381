package com.elverel.core.encryption;

import com.vallalor.crypto.cipher.AesGcmCipher;
import com.vallalor.crypto.cipher.CipherManager;
import com.elverel.domain.user.auth.EncryptedAttribute;
import com.elverel.domain.user.auth.UnencryptedAttribute;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Encrypts the secrets the server keeps (such as passwords of connections) with AES-GCM, under the
 * key of the setting {@code encryption.attributes.key} (base64, 16 or 32 bytes).
 */
@Service
public class EncryptedAttributesService {
    private final CipherManager m_cipherManager = new CipherManager(new AesGcmCipher());
    private final SecretKey m_key;

    public EncryptedAttributesService(@Value("${encryption.attributes.key}") String key) {
        m_key = new SecretKeySpec(Base64.getDecoder().decode(key), "AES");
    }

    public EncryptedAttribute encryptAttribute(String plainText) {
        byte[] encrypted = m_cipherManager.encrypt(m_key, plainText.getBytes(StandardCharsets.UTF_8));
        return new EncryptedAttribute(Base64.getEncoder().encodeToString(encrypted));
    }

    /**
     * @throws IllegalStateException when the secret was not encrypted under this key
     */
    public UnencryptedAttribute decryptAttribute(EncryptedAttribute attribute) {
        if (attribute.getCipherText() == null) {
            return new UnencryptedAttribute(null);
        }
        byte[] plain = m_cipherManager.decrypt(m_key, Base64.getDecoder().decode(attribute.getCipherText()));
        return new UnencryptedAttribute(new String(plain, StandardCharsets.UTF_8));
    }
}
