/*
 * Creates and looks up keys through the key management service, with each call scoped to a site by
 * an AuthorizationContext. createNewEncryptionKey asks the key generator for a new AES-GCM-256 key
 * and wraps the returned ID and raw bytes. getEncryptionKeyById fetches the raw bytes for a known
 * ID. An InvalidRequestException from either call is rethrown as EncryptionKeyException, keeping
 * the cause.
 */
package com.vallalor.extract.engine.encrypt;

import com.vallalor.crypto.EncryptionAlgorithm;
import com.vallalor.extract.exceptions.EncryptionKeyException;
import com.vallalor.keymanagement.IKeyGenerator;
import com.vallalor.keymanagement.IKeyRetriever;
import com.vallalor.keymanagement.KeyGenerationResult;
import com.vallalor.keymanagement.authorization.AuthorizationContext;
import com.vallalor.keymanagement.encryption.EncryptionParameters;
import com.vallalor.keymanagement.exceptions.InvalidRequestException;
import com.vallalor.keymanagement.keys.IKey;
import com.vallalor.keymanagement.keys.KeyID;

class EncryptionKeyManagerImpl implements EncryptionKeyManager {

  private final IKeyGenerator keyGenerator;
  private final IKeyRetriever keyRetriever;

  EncryptionKeyManagerImpl(IKeyGenerator keyGenerator, IKeyRetriever keyRetriever) {
    this.keyGenerator = keyGenerator;
    this.keyRetriever = keyRetriever;
  }

  @Override
  public EncryptionKey createNewEncryptionKey(int siteId) {
    try {
      AuthorizationContext ctx = new AuthorizationContext.Builder().withSiteID(siteId).build();
      EncryptionParameters parameters =
          new EncryptionParameters.Builder()
              .withEncryptionAlgorithm(EncryptionAlgorithm.AES_GCM_256)
              .build();
      KeyGenerationResult result = keyGenerator.generateCryptoKey(ctx, parameters);

      // The ID comes from the generator, so it is the value to pass to getEncryptionKeyById to
      // fetch this same key later.
      return new EncryptionKey(result.getKeyID().get(), result.getKey().getRaw());
    } catch (InvalidRequestException exp) {
      throw new EncryptionKeyException("Error happened when generate new encryption key.", exp);
    }
  }

  @Override
  public EncryptionKey getEncryptionKeyById(int siteId, String keyId) {
    try {
      AuthorizationContext ctx = new AuthorizationContext.Builder().withSiteID(siteId).build();
      KeyID id = new KeyID(keyId);
      IKey key = keyRetriever.getCryptoKey(ctx, id);
      // The caller's keyId is reused rather than read back from the retrieved key.
      return new EncryptionKey(keyId, key.getRaw());
    } catch (InvalidRequestException exp) {
      throw new EncryptionKeyException("Error happened when retrieve encryption key.", exp);
    }
  }
}
