/*
 * Adapts the shared AEGEncryptionOperations routine to a legacy format in which one fixed key and
 * one fixed IV are used whatever AssetKey is attached. The LegacyComponent strategy supplies those
 * constants and converts between cipher bytes and plain Base64 text with no IV stored alongside,
 * unlike the hyphenated form EncryptionSerializer handles. encrypt and decrypt pass the attribute
 * and this one field-less strategy, shared by all instances, to the operations object.
 */
package com.vallalor.core.encryption;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

class LegacyAlgorithm implements IEncryptionAlgorithm {
    /**
     * 32-byte key that getAssetKeyBytes returns for every AssetKey.
     */
    protected final static byte[] LEGACY_SK = new byte[] {
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00 };
    /**
     * 16-byte IV used in both directions, so nothing about the IV has to be read from the
     * ciphertext.
     */
    public static final byte[] LEGACY_IV = new byte[] {
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
    private AEGEncryptionOperations m_aegEncryptionOperations = new AEGEncryptionOperations();
    private final static LegacyComponent s_component = new LegacyComponent();

    private static final class LegacyComponent implements AEGEncryptionOperations.IStrategy {

        @Override
        public byte[] getEncryptionIV() {
            return LegacyAlgorithm.LEGACY_IV;
        }

        @Override
        public byte[] getDecryptionIV(final String encryptedText) {
            return LegacyAlgorithm.LEGACY_IV;
        }

        @Override
        public byte[] getEncryptedMessage(final String encryptedText) throws UnsupportedEncodingException {
            return Base64.getDecoder().decode(encryptedText);
        }

        /**
         * The iv argument is not stored; the result holds only the Base64 message and the given
         * AssetKey.
         */
        @Override
        public EncryptedAttributeMetaData createEncryptedMetaData(final byte[] encryptedMessage, final byte[] iv,
                final AssetKey assetKey) throws UnsupportedEncodingException {
            String encryptedText = Base64.getEncoder().encodeToString(encryptedMessage);
            return new EncryptedAttributeMetaData(encryptedText, assetKey);
        }

        @Override
        public byte[] getAssetKeyBytes(AssetKey assetKey) {
            return LegacyAlgorithm.LEGACY_SK;
        }

    }

    public LegacyAlgorithm() {
    }

    @Override
    public EncryptedAttributeMetaData encrypt(final UnencryptedAttributeMetaData unencryptedAttribute) {
        return m_aegEncryptionOperations.encrypt(unencryptedAttribute, s_component);
    }

    @Override
    public UnencryptedAttributeMetaData decrypt(final EncryptedAttributeMetaData encryptedKeychain) {
        return m_aegEncryptionOperations.decrypt(encryptedKeychain, s_component);
    }

}
