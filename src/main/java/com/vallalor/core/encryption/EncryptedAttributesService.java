/*
 * Routes every attribute operation through an AssetKey. A key id of null or 0 yields the fixed
 * legacy key and algorithm without touching the database. Any other id is looked up through the
 * DAO, and its secret comes from the lazily built asset key store. The selector then picks the
 * algorithm named by that key and does the actual work. Decryption uses the id stored with the
 * text; encryption uses the DAO's current key unless a target id is given.
 */
package com.vallalor.core.encryption;

import com.vallalor.core.config.IAppConfig;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.RSAPrivateKeySpec;
import java.util.List;

import javax.crypto.Cipher;

import org.apache.commons.codec.binary.Hex;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Encrypts and decrypts attributes stored in the database with the asset keys of the asset key store. Attributes
 * are encrypted with the current asset key; asset key id 0 means the legacy algorithm.
 */
@Service
public class EncryptedAttributesService implements IEncryptedAttributesService {
    /** Plain text of the test string stored with each asset key. */
    static final String TEST_STRING = "Hello World!";

    private static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private final EncryptionAlgorithmSelector m_algorithmSelector;
    private final IAssetKeyMetaDataDao m_assetKeyDao;
    private final IAppConfig m_appConfig;
    private final EncryptionProvider m_encryptionProvider;
    /**
     * Built on first use by getAssetKeyStore and replaced by
     * reInitializeSymmetricEncryptionParameters. It is volatile so that a store built under the
     * lock is seen by threads that read it without the lock.
     */
    private volatile IAssetKeyStore m_assetKeyStore;

    @Autowired
    public EncryptedAttributesService(EncryptionAlgorithmSelector algorithmSelector, IAssetKeyMetaDataDao assetKeyDao,
                                      IAppConfig appConfig, EncryptionProvider encryptionProvider) {
        m_algorithmSelector = algorithmSelector;
        m_assetKeyDao = assetKeyDao;
        m_appConfig = appConfig;
        m_encryptionProvider = encryptionProvider;
    }

    private IAssetKeyStore getAssetKeyStore() {
        // The check runs without the lock, so two threads may both rebuild the store. The
        // synchronized method runs those builds one after another, and the last one stays.
        if (m_assetKeyStore == null) {
            reInitializeSymmetricEncryptionParameters();
        }
        return m_assetKeyStore;
    }

    @Override
    public synchronized void reInitializeSymmetricEncryptionParameters() {
        m_assetKeyStore = AssetKeyStoreFactory.getAssetKeyStore(m_appConfig);
    }

    @Override
    public void validateAssetKeyInKeyStore(AssetKeyMetaData assetKeyMD) throws AssetKeyStoreException {
        AssetKey assetKey = getAssetKey(assetKeyMD);
        String plainText;
        try {
            plainText = m_algorithmSelector.getAlgorithm(assetKey.getAlgorithm())
                    .decrypt(new EncryptedAttributeMetaData(assetKeyMD.getTestString(), assetKey)).getPlainText();
        } catch (RuntimeException ex) {
            throw new AssetKeyStoreException("The asset key " + assetKeyMD.getId() + " does not decrypt its test string");
        }
        // The key passes only when its stored test string decrypts back to exactly TEST_STRING.
        // Text that decrypts without error but differs still fails.
        if (!TEST_STRING.equals(plainText)) {
            throw new AssetKeyStoreException("The asset key " + assetKeyMD.getId() + " does not match its test string");
        }
    }

    @Override
    public List<AssetKeyMetaData> getAllInUseKeys() {
        return m_assetKeyDao.getAllInUseKeys();
    }

    @Override
    public UnencryptedAttribute decryptAttribute(final EncryptedAttribute encryptedAttribute) {
        // The id stored with the text picks the key, so a record written under an older key still
        // decrypts after the current key changes.
        AssetKey assetKey = getAssetKey(encryptedAttribute.getAssetKeyId());
        UnencryptedAttributeMetaData plain = m_algorithmSelector.getAlgorithm(assetKey.getAlgorithm())
                .decrypt(new EncryptedAttributeMetaData(encryptedAttribute.getEncryptedText(), assetKey));
        return new UnencryptedAttribute(assetKey.getAssetKeyId(), plain.getPlainText());
    }

    @Override
    public EncryptedAttribute encryptAttribute(final String plainText) {
        // With no current key in the DAO this encrypts with the legacy algorithm, since
        // getCurrentKeyID falls back to 0.
        return encryptAttribute(plainText, getCurrentKeyID());
    }

    private EncryptedAttribute encryptAttribute(final String plainText, Integer assetKeyId) {
        AssetKey assetKey = getAssetKey(assetKeyId);
        EncryptedAttributeMetaData encrypted = m_algorithmSelector.getAlgorithm(assetKey.getAlgorithm())
                .encrypt(new UnencryptedAttributeMetaData(plainText, assetKey));
        return new EncryptedAttribute(assetKey.getAssetKeyId(), encrypted.getEncryptedText());
    }

    @Override
    public void reencryptKeychainList(final List<IEncryptedKeychainColumnItem> keychains,
                                      final IEncryptionProperty encryptionconfig) {
        for (IEncryptedKeychainColumnItem keychain : keychains) {
            // Each item is decrypted with its own stored key id and re-encrypted under the
            // configured target id. A failure stops the loop, leaving earlier items with a new
            // attribute set and later ones without.
            String plainText = decryptAttribute(keychain.getOldEncryptedAttribute()).getPlainText();
            keychain.setNewEncryptedAttribute(encryptAttribute(plainText, encryptionconfig.getEncryptToKeyId()));
        }
    }

    @Override
    public Integer getCurrentKeyID() {
        AssetKeyMetaData currentKey = m_assetKeyDao.getCurrentKey();
        // A missing current key, or one with a null id, counts as id 0, the legacy key.
        return currentKey == null || currentKey.getId() == null ? 0 : currentKey.getId();
    }

    /**
     * A keychain without encrypted text is stored as plain UTF-8 text, which is returned as is.
     */
    @Override
    public String decryptKeychain(final String encryptedKeychain, final String keychainName, final String assetKey,
                                  final String keychainUTF8) throws Exception {
        // Null or empty encrypted text returns keychainUTF8 as given, which may itself be null.
        if (encryptedKeychain == null || encryptedKeychain.isEmpty()) {
            return keychainUTF8;
        }
        // Blank or null maps to 0, and " 7 " maps to 7. Text that is not a number throws
        // NumberFormatException here, outside the try, so it is not wrapped.
        Integer assetKeyId = assetKey == null || assetKey.trim().isEmpty() ? 0 : Integer.valueOf(assetKey.trim());
        try {
            return decryptAttribute(new EncryptedAttribute(assetKeyId, encryptedKeychain)).getPlainText();
        } catch (RuntimeException ex) {
            throw new Exception("Unable to decrypt keychain " + keychainName, ex);
        }
    }

    @Override
    public String decryptRsaValue(BigInteger modulus, BigInteger exponent, String hexCipher) throws Exception {
        java.security.PrivateKey key = KeyFactory.getInstance("RSA")
                                                 .generatePrivate(new RSAPrivateKeySpec(modulus, exponent));
        return decryptRsaValue(key, hexCipher);
    }

    /**
     * The modulus and exponent of the key are hexadecimal.
     */
    @Override
    public String decryptRsaValue(PrivateKey key, String hexCiphertext) throws Exception {
        // Both strings are parsed as hexadecimal, so "ff" becomes 255. The resulting numbers go
        // through the modulus and exponent overload, which builds a JDK private key.
        return decryptRsaValue(new BigInteger(key.getPrivateKeyMod(), 16), new BigInteger(key.getPrivateKeyExp(), 16),
                               hexCiphertext);
    }

    @Override
    public String decryptRsaValue(java.security.PrivateKey key, String hexCiphertext) throws Exception {
        Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        // Decrypted bytes are read as UTF-8. A new Cipher is made on each call because Cipher
        // instances hold state.
        return new String(cipher.doFinal(Hex.decodeHex(hexCiphertext.toCharArray())), StandardCharsets.UTF_8);
    }

    @Override
    public String encryptSymmetric(final byte[] symmetricKey, final String plainText) throws Exception {
        return m_encryptionProvider.encryptSymmetric(toSymmetricKey(symmetricKey), plainText);
    }

    @Override
    public String decryptSymmetric(final byte[] symmetricKey, final String cipherText) throws Exception {
        return m_encryptionProvider.decryptSymmetric(toSymmetricKey(symmetricKey), cipherText);
    }

    /**
     * A 32 byte key is an AES-256 key; others are DES keys.
     */
    private String toSymmetricKey(byte[] symmetricKey) {
        // Any length other than AES256_KEY_LEN, including an empty array, selects DES.
        IEncryptionProvider.SymmetricEncryptionAlgorithm algorithm = symmetricKey.length == EncryptionProvider.AES256_KEY_LEN
                ? IEncryptionProvider.SymmetricEncryptionAlgorithm.AES256GCM
                : IEncryptionProvider.SymmetricEncryptionAlgorithm.DES;
        return m_encryptionProvider.createSymmetricKey(algorithm, symmetricKey);
    }

    private AssetKey getAssetKey(Integer assetKeyId) {
        // Null and 0 both give the legacy key without a DAO lookup and without loading the key
        // store.
        if (assetKeyId == null || assetKeyId == 0) {
            return new AssetKey(LegacyAlgorithm.LEGACY_SK, EncryptionAlgorithmSelector.Algorithm.LEGACY_ENC, 0);
        }
        AssetKeyMetaData metaData = m_assetKeyDao.getAssetKey(assetKeyId);
        if (metaData == null) {
            // An id with no stored metadata is an error rather than a fallback to the legacy key.
            throw new IllegalStateException("No asset key metadata for asset key id " + assetKeyId);
        }
        try {
            return getAssetKey(metaData);
        } catch (AssetKeyStoreException ex) {
            // The checked store exception becomes unchecked, with message and cause kept, so
            // encrypt and decrypt callers need not declare it.
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    private AssetKey getAssetKey(AssetKeyMetaData metaData) throws AssetKeyStoreException {
        // The id check is repeated here because validateAssetKeyInKeyStore calls this overload
        // directly, with metadata whose id may be 0 or null.
        if (metaData.getId() == null || metaData.getId() == 0) {
            return new AssetKey(LegacyAlgorithm.LEGACY_SK, EncryptionAlgorithmSelector.Algorithm.LEGACY_ENC, 0);
        }
        // This is the only caller of getAssetKeyStore, so use of the legacy key alone never builds
        // the store.
        return new AssetKey(getAssetKeyStore().getKey(metaData.getId()), metaData.getAlgorithmName(), metaData.getId());
    }
}
