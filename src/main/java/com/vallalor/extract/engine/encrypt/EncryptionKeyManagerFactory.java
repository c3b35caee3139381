package com.vallalor.extract.engine.encrypt;

import com.vallalor.keymanagement.IKeyGenerator;
import com.vallalor.keymanagement.IKeyRetriever;

import javax.inject.Provider;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Factory for providing the correct key manager. Note: Injecting EncryptionKeyManager directly will
 * not work properly since we're introducing a FF and the instance will not change if the FF does.
 */
@Component
public class EncryptionKeyManagerFactory implements Provider<EncryptionKeyManager> {

  private final EncryptAtRestChecker encryptAtRestChecker;
  private final EncryptionKeyManager noopEncryptionManager;
  private final EncryptionKeyManager realEncryptionManager;

  @Autowired
  public EncryptionKeyManagerFactory(
      EncryptAtRestChecker encryptAtRestChecker,
      IKeyGenerator keyGenerator,
      IKeyRetriever keyRetriever) {
    this.encryptAtRestChecker = encryptAtRestChecker;
    noopEncryptionManager = new NoopEncryptionKeyManager();
    realEncryptionManager = new EncryptionKeyManagerImpl(keyGenerator, keyRetriever);
  }

  @Override
  public EncryptionKeyManager get() {
    // Evaluated on every get(), so callers should call get() per use rather than keep the result.
    // Both managers are built once and shared.
    if (encryptAtRestChecker.isEncryptAtRestEnabled()) {
      return realEncryptionManager;
    }
    return noopEncryptionManager;
  }
}
