package com.elverel.domain.user.auth;

/**
 * A secret in plain text, or no secret.
 */
public class UnencryptedAttribute {
    private final String m_plainText;

    public UnencryptedAttribute(String plainText) {
        m_plainText = plainText;
    }

    public boolean hasValue() {
        return m_plainText != null && !m_plainText.isEmpty();
    }

    public String getPlainText() {
        return m_plainText;
    }
}
