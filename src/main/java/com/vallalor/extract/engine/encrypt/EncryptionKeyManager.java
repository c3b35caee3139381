package com.vallalor.extract.engine.encrypt;

/** This class abstracts the usage of the Key Management service. */
public interface EncryptionKeyManager {

  /**
   * Create key for the site.
   */
  EncryptionKey createNewEncryptionKey(int siteId);

  /**
   * Retrieves by keyID an encryption key for the siteID.
   */
  EncryptionKey getEncryptionKeyById(int siteId, String keyId);
}
