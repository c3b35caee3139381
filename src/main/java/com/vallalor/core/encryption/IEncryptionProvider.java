package com.vallalor.core.encryption;

import java.util.Collection;

public interface IEncryptionProvider {

    public enum SymmetricEncryptionAlgorithm {
        ALGORITHM_NOT_SUPPORTED,
        DES,
        AES256GCM
    }

    /**
     * Returns list of crypto algorithms supported by the server
     * @return list of algorithms
     */
    Collection<SymmetricEncryptionAlgorithm> getSupportedSymmetricAlgorithms();


    /**
     * Returns symmetric key algorithm type from text
     * @param algorithmName
     * @return algorithm enum
     */
    SymmetricEncryptionAlgorithm getAlgorithmFromString(final String algorithmName);

    /**
     * Generates symmetric key for requested algorithm
     * @return symmetric key
     */
    String generateSymmetricKey(final SymmetricEncryptionAlgorithm algorithm);

    /**
     * Creates symmetric key object from algorithm representation and key bytes
     * @param algorithm key algorithm
     * @param symmetricKey key bytes
     * @return symmetric key object
     */
    String createSymmetricKey(final SymmetricEncryptionAlgorithm algorithm, final byte[] symmetricKey);

    /**
     * Encrypts data using symmetric key algorithm
     * @param symmetricKey symmetric key
     * @param plainText unencrypted text
     * @return encrypted text
     */
    String encryptSymmetric(final String symmetricKey, final String plainText) throws Exception;

    /**
     * Decrypts data using symmetric key algorithm.
     * @param symmetricKey symmetric key
     * @param cyphertext encrypted data
     * @return plain text
     */
    String decryptSymmetric(final String symmetricKey, final String cyphertext) throws Exception;
}
