package com.vallalor.core.encryption;

/**
 * Represents the symetical encryption keys that are used by Tableau to encrypt sensitive information stored in the
 * Postgres database. Makes the assumption that an asset key can only be used with an encryption algorithm and will
 * overwrite the algorithm if the asset key id has no value.
 */
class AssetKey {

    private final byte[] m_assetKey;
    private final EncryptionAlgorithmSelector.Algorithm m_algorithm;
    private final Integer m_assetKeyId;

    /**
     * A null or 0 key id becomes 0 and forces LEGACY_ENC whatever algorithm was passed. Because of
     * this, getAssetKeyId never unboxes null. The key bytes are kept as given, not copied.
     */
    public AssetKey(byte[] assetKey, EncryptionAlgorithmSelector.Algorithm algorithm, Integer assetKeyId) {
        if (assetKeyId == null || assetKeyId == 0) {
            assetKeyId = 0;
            algorithm = EncryptionAlgorithmSelector.Algorithm.LEGACY_ENC;
        }

        this.m_assetKey = assetKey;
        this.m_algorithm = algorithm;
        this.m_assetKeyId = assetKeyId;
    }

    public byte[] getAssetKeyBytes() {
        return m_assetKey;
    }

    public EncryptionAlgorithmSelector.Algorithm getAlgorithm() {
        return m_algorithm;
    }

    public int getAssetKeyId() {
        return m_assetKeyId;
    }
}
