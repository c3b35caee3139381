/*
 * An immutable holder of the algorithm for a key, made only through its Builder.
 */
package com.vallalor.keymanagement.encryption;

import com.vallalor.crypto.EncryptionAlgorithm;

/**
 * What a generated key is for: its algorithm.
 */
public class EncryptionParameters {
    private final EncryptionAlgorithm encryptionAlgorithm;

    private EncryptionParameters(EncryptionAlgorithm encryptionAlgorithm) {
        this.encryptionAlgorithm = encryptionAlgorithm;
    }

    public EncryptionAlgorithm getEncryptionAlgorithm() {
        return encryptionAlgorithm;
    }

    /**
     * build passes the algorithm through unchecked, so it is null if withEncryptionAlgorithm was
     * never called. The builder can be reused, and each build returns a new instance with the
     * value set so far.
     */
    public static class Builder {
        private EncryptionAlgorithm encryptionAlgorithm;

        public Builder withEncryptionAlgorithm(EncryptionAlgorithm encryptionAlgorithm) {
            this.encryptionAlgorithm = encryptionAlgorithm;
            return this;
        }

        public EncryptionParameters build() {
            return new EncryptionParameters(encryptionAlgorithm);
        }
    }
}
