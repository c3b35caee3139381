package com.vallalor.core.encryption;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A set of common encryption/decryption functionality that is used by the different AEG based encryption strategies
 */
class AEGEncryptionOperations {

    /**
     * Any failure while building the seed ciphers becomes a RuntimeException, so a missing
     * transformation stops construction instead of the first encrypt or decrypt call.
     */
    public AEGEncryptionOperations() {
        try {
            m_aegCipherPool = new LinkedBlockingQueue<Cipher>(POOL_SIZE_MAX);
            for (int i = 0; i < POOL_SIZE_SEED; i++) {
                m_aegCipherPool.add(createNewCipherInstance());
            }
        } catch (Exception e) {
            throw new RuntimeException("EncryptionAlgAESwCBCwPKCS5 initialized incorrectly", e);
        }
    }

    /**
     * The strategy supplies the IV, key bytes, the layout of the encrypted text and the packaging
     * of the result, so one cipher flow serves several text formats.
     */
    public interface IStrategy {
        // Returns the IV used for the message metadata in AEG encryption schemes
        byte[] getEncryptionIV();

        byte[] getDecryptionIV(String encryptedText);
        byte[] getEncryptedMessage(String encryptedText) throws UnsupportedEncodingException;
        byte[] getAssetKeyBytes(AssetKey assetKey);

        // This method is responsible for returning an EncryptedAttributeMetaData object and therefore implementations
        // will typically be specific to AEGEncryptionOperations subclass
        EncryptedAttributeMetaData createEncryptedMetaData(byte[] encryptedMessage, byte[] iv, AssetKey assetKey) throws UnsupportedEncodingException;
    }

    /**
     * Any exception, including checked ones from the strategy, is rethrown wrapped in a
     * RuntimeException.
     */
    public EncryptedAttributeMetaData encrypt(UnencryptedAttributeMetaData unencryptedAttribute, IStrategy component) {
        try {
            Cipher cipher = getCipherFromPool();
            try {
                AssetKey assetKey = unencryptedAttribute.getAssetKey();
                byte[] randomIV = component.getEncryptionIV();

                // init runs on every use and resets the pooled cipher, so state left behind by a
                // failed earlier call is never reused.
                cipher.init(Cipher.ENCRYPT_MODE,
                        new SecretKeySpec(component.getAssetKeyBytes(assetKey), "AES"),
                        new IvParameterSpec(randomIV));

                // Plain text is encoded as UTF-8, and decrypt decodes with the same charset; both
                // must change together.
                byte[] encryptedMessage = cipher.doFinal(unencryptedAttribute.getPlainText().getBytes(StandardCharsets.UTF_8));
                return component.createEncryptedMetaData(encryptedMessage, randomIV, assetKey);
            } finally {
                // The cipher goes back to the pool even when encryption fails. offer never blocks:
                // if 100 ciphers are already idle, this one is dropped.
                m_aegCipherPool.offer(cipher);
            }
        } catch (Exception e) {
            throw new RuntimeException("Error attempting to perform AEG encryption operations: " + e, e);
        }
    }

    public UnencryptedAttributeMetaData decrypt(EncryptedAttributeMetaData encryptedAttribute, IStrategy component) {
        try {
            Cipher cipher = getCipherFromPool();
            try {
                String encryptedText = encryptedAttribute.getEncryptedText();
                // The IV and the ciphertext both come from the single stored string, so the
                // strategy alone defines how they are laid out in it.
                byte[] randomIV = component.getDecryptionIV(encryptedText);
                byte[] encryptedMessage = component.getEncryptedMessage(encryptedText);
                cipher.init(Cipher.DECRYPT_MODE,
                        new SecretKeySpec(component.getAssetKeyBytes(encryptedAttribute.getAssetKey()), "AES"),
                        new IvParameterSpec(randomIV));

                // A wrong key or damaged ciphertext usually fails the PKCS5 padding check here and
                // surfaces as the wrapped RuntimeException.
                byte[] decryptedMessage = cipher.doFinal(encryptedMessage);

                String plainText = new String(decryptedMessage, StandardCharsets.UTF_8);

                return new UnencryptedAttributeMetaData(plainText, encryptedAttribute.getAssetKey());
            } finally {
                m_aegCipherPool.offer(cipher);
            }
        } catch (Exception e) {
            throw new RuntimeException("Error attempting to perform AEG decryption operations" + e, e);
        }
    }

    /**
     * Waits up to 1000 ms for an idle cipher, then creates a new one rather than failing. The cap
     * applies only to idle ciphers, not to ciphers in use at once.
     */
    private Cipher getCipherFromPool() throws Exception { // throwing since we catch that for anything
        Cipher cipher = m_aegCipherPool.poll(POOL_GET_BLOCK_TIME_MS, TimeUnit.MILLISECONDS);
        if (cipher == null) {
            cipher = createNewCipherInstance();
        }
        return cipher;
    }

    private Cipher createNewCipherInstance() throws Exception {
        return Cipher.getInstance(AES_CIPHER_TRANSFORMATION_SPEC);
    }

    // Cipher class is NOT thread safe so we keep a pool of available Ciphers for threads to grab and use.
    protected BlockingQueue<Cipher> m_aegCipherPool;
    private static final int POOL_SIZE_MAX = 100;
    // Seeding the pool speeds up the first few asynchronous encryption calls at the cost of slightly higher memory
    // usage.
    private static final int POOL_SIZE_SEED = 2;
    private static final long POOL_GET_BLOCK_TIME_MS = 1000; // ms to wait on cipher pool for open slot
    private static final String AES_CIPHER_TRANSFORMATION_SPEC = "AES/CBC/PKCS5Padding";
}
