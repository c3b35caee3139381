/*
 * Holds a key ID and the raw key bytes, both required to be non-null; the shared NULL_KEY instance
 * stands for no key, and its getters return null.
 */
package com.vallalor.extract.engine.encrypt;

import java.util.Objects;

/** Encapsulates an encryption key stored in the KeyManagement micro-service. */
public class EncryptionKey {

  private static final String EMPTY_KEY_ID = "";
  private static final byte[] EMPTY_KEY = new byte[0];

  private final String keyId;
  private final byte[] encryptionKey;
  public static final EncryptionKey NULL_KEY = new EncryptionKey(EMPTY_KEY_ID, EMPTY_KEY);

  public EncryptionKey(String keyId, byte[] encryptionKey) {
    Objects.requireNonNull(keyId, "Encryption key ID is mandatory");
    Objects.requireNonNull(encryptionKey, "Encryption key is mandatory");

    this.keyId = keyId;
    this.encryptionKey = encryptionKey;
  }

  public String getKeyId() {
    // Checked by identity, so only the NULL_KEY instance yields null; any other instance returns
    // its fields.
    if (this == NULL_KEY) {
      return null;
    }
    return keyId;
  }

  public byte[] getEncryptionKey() {
    if (this == NULL_KEY) {
      return null;
    }
    return encryptionKey;
  }
}
