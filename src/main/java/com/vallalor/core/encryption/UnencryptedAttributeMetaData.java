package com.vallalor.core.encryption;

/**
 *  This class holds plain text and its AssetKey.
 */
public class UnencryptedAttributeMetaData {

    private final String m_plainText;
    private final AssetKey m_assetKey;

    /**
     * Constructor.
     * @param plainText plain text
     * @param assetKey AssetKey
     */
    public UnencryptedAttributeMetaData(final String plainText, final AssetKey assetKey) {
        m_plainText = plainText;
        m_assetKey = assetKey;
    }

    /**
     * @return decrypted text
     */
    public String getPlainText() {
        return m_plainText;
    }

    /**
     * @return Asset Key
     */
    public AssetKey getAssetKey() {
        return m_assetKey;
    }
}
