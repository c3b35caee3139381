/*
 * Returns the shared NULL_KEY for both creation and lookup, without contacting any key service.
 */
package com.vallalor.extract.engine.encrypt;

public class NoopEncryptionKeyManager implements EncryptionKeyManager {

  @Override
  public EncryptionKey createNewEncryptionKey(int siteId) {
    return EncryptionKey.NULL_KEY;
  }

  @Override
  public EncryptionKey getEncryptionKeyById(int siteId, String keyId) {
    return EncryptionKey.NULL_KEY;
  }
}
