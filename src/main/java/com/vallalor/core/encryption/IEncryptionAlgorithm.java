/*
 * Pairs encryption of plain-text metadata with its inverse, decryption of encrypted metadata.
 */
package com.vallalor.core.encryption;

interface IEncryptionAlgorithm {
    EncryptedAttributeMetaData encrypt(UnencryptedAttributeMetaData plainText);
    UnencryptedAttributeMetaData decrypt(EncryptedAttributeMetaData encryptedText);
}
