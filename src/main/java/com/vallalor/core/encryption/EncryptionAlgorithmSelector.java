package com.vallalor.core.encryption;

import java.security.SecureRandom;

import org.springframework.stereotype.Component;

/**
 * Picks the algorithm an attribute is encrypted with from the algorithm named by its asset key.
 */
@Component
public class EncryptionAlgorithmSelector {

    /**
     * Algorithm names as stored in asset_key_meta_data.algorithm_name.
     */
    public enum Algorithm {
        /** AES/CBC with the fixed legacy key and IV; used for asset key id 0. */
        LEGACY_ENC,
        /** AES/CBC with the asset key and a random IV stored with the text. */
        AES_CBC_PKCS5
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final IEncryptionAlgorithm m_legacyAlgorithm = new LegacyAlgorithm();
    private final IEncryptionAlgorithm m_aesCbcAlgorithm = new AesCbcAlgorithm();

    public IEncryptionAlgorithm getAlgorithm(Algorithm algorithm) {
        return algorithm == Algorithm.LEGACY_ENC ? m_legacyAlgorithm : m_aesCbcAlgorithm;
    }

    /**
     * @return {@code length} bytes from a secure random source.
     */
    public static byte[] generateIV(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
