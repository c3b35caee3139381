package com.vallalor.core.encryption;

import java.math.BigInteger;
import java.util.List;

public interface IEncryptedAttributesService {
    /**
     * Reinitializes symmetric encryption parameters. This API is useful for changing of default algorithm for newly
     * generated keychain.
     */
    public void reInitializeSymmetricEncryptionParameters();

    /**
     * Checks if the asset key is found in the keystore, throws an
     * exception if it cannot be found.
     *
     * @param assetKeyMD asset key meta data config
     */
    public void validateAssetKeyInKeyStore(AssetKeyMetaData assetKeyMD) throws AssetKeyStoreException;

    public List<AssetKeyMetaData> getAllInUseKeys();

    /**
     * Decrypt EncryptedAttribute object.
     *
     * @param encryptedAttribute object containing encrypted text and assetKey id
     * @return UnencryptedAttribute
     */
    public UnencryptedAttribute decryptAttribute(final EncryptedAttribute encryptedAttribute);

    /**
     * Encrypt plain text into an EncryptedAttribute object
     *
     * @param plainText string to encrypt
     * @return EncryptedAttribute
     */
    public EncryptedAttribute encryptAttribute(final String plainText);

    /**
     * Reencrypts Keychain list
     *
     * @param keychains list of Keychain
     */
    public void reencryptKeychainList(final List<IEncryptedKeychainColumnItem> keychains,
            final IEncryptionProperty encryptionconfig);

    /**
     * Gets the current assset key id
     *
     */
    public Integer getCurrentKeyID();

    /**
     * Decrypt encrypted keychain.
     *
     * @param encryptedKeychain encrypted keychain
     * @param keychainName keychain name
     * @param assetKey asset key
     * @param keychainUTF8 UTF8 encryption param
     * @return decrypted keychain
     * @throws Exception
     */
    public String decryptKeychain(final String encryptedKeychain, final String keychainName, final String assetKey,
            final String keychainUTF8) throws Exception;

    /**
     * Decrypt RSA value-based cipher. This API takes the private key
     * modulus and exponent as input.
     */
    public String decryptRsaValue(BigInteger modulus, BigInteger exponent, String hexCipher) throws Exception;

    /**
     * Decrypt RSA value-based cipher. This API assumes the privateKey
     * is in hex format.
     */
    public String decryptRsaValue(PrivateKey key, String hexCiphertext)
            throws Exception;

    /**
     * Decrypt RSA value-based cipher. This API takes a
     * java.security.PrivateKey as input.
     */
    public String decryptRsaValue(java.security.PrivateKey key, String hexCiphertext)
            throws Exception;

    /**
     * Encrypts data using symmetric key algorithm
     * @param symmetricKey symmetric key
     * @param plainText unencrypted text
     * @return encrypted text
     */
    public String encryptSymmetric(final byte[] symmetricKey, final String plainText) throws Exception;

    /**
     * Decrypts data using symmetric key algorithm.
     * @param symmetricKey symmetric key
     * @param cipherText encrypted data
     * @return plain text
     */
    public String decryptSymmetric(final byte[] symmetricKey, final String cipherText) throws Exception;
}
