package com.vallalor.core.encryption;

/**
 *  This class holds decrypted text and the id of its AssetKey.
 */
public class UnencryptedAttribute {

    private final String m_plainText;
    private final Integer m_assetKeyId;

    /**
     * Constructor.
     * @param assetKeyId AssetKey Id
     * @param plainText plain text
     */
    public UnencryptedAttribute(final Integer assetKeyId, final String plainText) {
        m_plainText = plainText;
        m_assetKeyId = assetKeyId;
    }

    /**
     * @return decrypted text
     */
    public String getPlainText() {
        return m_plainText;
    }

    /**
     * @return Asset Key Id
     */
    public Integer getAssetKeyId() {
        return m_assetKeyId;
    }

    public boolean hasValue() {
        return (m_plainText != null);
    }
}
