package com.elverel.domain.user.auth;

/**
 * A secret as it is kept: encrypted, base64-encoded.
 */
public class EncryptedAttribute {
    private final String m_cipherText;

    public EncryptedAttribute(String cipherText) {
        m_cipherText = cipherText;
    }

    public String getCipherText() {
        return m_cipherText;
    }
}
