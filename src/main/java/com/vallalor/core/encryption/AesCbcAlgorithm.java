/*
 * Serves both directions through one shared strategy object. Encrypt and decrypt each pass
 * m_component to AEGEncryptionOperations. The strategy supplies the IV and the key bytes, splits
 * stored text into message and IV, and wraps the encrypted result.
 */
package com.vallalor.core.encryption;

import java.io.UnsupportedEncodingException;

/**
 * AES/CBC/PKCS5 with the bytes of the asset key and a random 16 byte IV, written as "message-iv" in Base64.
 */
class AesCbcAlgorithm implements IEncryptionAlgorithm {
    private static final int IV_LENGTH = 16;

    private final AEGEncryptionOperations m_aegEncryptionOperations = new AEGEncryptionOperations();
    private final EncryptionSerializer m_serializer = new EncryptionSerializer();

    /**
     * Holds no per-call state, so this one instance serves every encrypt and decrypt call on this
     * algorithm.
     */
    private final AEGEncryptionOperations.IStrategy m_component = new AEGEncryptionOperations.IStrategy() {
        @Override
        public byte[] getEncryptionIV() {
            // A new random IV for each encryption, so the same plain text under the same key gives
            // different stored text.
            return EncryptionAlgorithmSelector.generateIV(IV_LENGTH);
        }

        @Override
        public byte[] getDecryptionIV(final String encryptedText) {
            // The IV is read back from the stored text itself. retrieveIV and retrieveMessage must
            // therefore undo the layout that appendIVToEncryptedBytes writes in
            // createEncryptedMetaData.
            return m_serializer.retrieveIV(encryptedText);
        }

        @Override
        public byte[] getEncryptedMessage(final String encryptedText) {
            return m_serializer.retrieveMessage(encryptedText);
        }

        @Override
        public byte[] getAssetKeyBytes(AssetKey assetKey) {
            return assetKey.getAssetKeyBytes();
        }

        @Override
        public EncryptedAttributeMetaData createEncryptedMetaData(final byte[] encryptedMessage, final byte[] iv,
                final AssetKey assetKey) throws UnsupportedEncodingException {
            return new EncryptedAttributeMetaData(m_serializer.appendIVToEncryptedBytes(encryptedMessage, iv), assetKey);
        }
    };

    @Override
    public EncryptedAttributeMetaData encrypt(final UnencryptedAttributeMetaData unencryptedAttribute) {
        return m_aegEncryptionOperations.encrypt(unencryptedAttribute, m_component);
    }

    @Override
    public UnencryptedAttributeMetaData decrypt(final EncryptedAttributeMetaData encryptedAttribute) {
        return m_aegEncryptionOperations.decrypt(encryptedAttribute, m_component);
    }
}
