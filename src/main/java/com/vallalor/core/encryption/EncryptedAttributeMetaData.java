/*
 * Immutable encryption result holding the ciphertext string with its full AssetKey, which decrypt
 * reads back as its input.
 */
package com.vallalor.core.encryption;

public class EncryptedAttributeMetaData {
    public EncryptedAttributeMetaData(String encryptedText, AssetKey assetKey) {
        this.m_encryptedAttribute = encryptedText;
        this.m_assetKey = assetKey;
    }

    public String getEncryptedText() {
        return m_encryptedAttribute;
    }

    public AssetKey getAssetKey() {
        return m_assetKey;
    }

    // We want to make sure this class remains immutable
    private final String m_encryptedAttribute;
    private final AssetKey m_assetKey;

}
