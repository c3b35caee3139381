/*
 * Spring-managed storage that persists ShortcutBackfillProducerCheckpoint objects through the
 * injected key-value store, passing this namespace and that class up to KeyValueMetadataStorage.
 */
package com.vallalor.datacat.commons.metadata;

import com.vallalor.datacat.commons.storage.IKeyValueStore;

import org.springframework.stereotype.Component;

@Component
public class ShortcutBackfillCheckpointStorage extends KeyValueMetadataStorage<ShortcutBackfillProducerCheckpoint> {
  
  private static final String NAMESPACE = "ShortcutBackfillCheckpoint";
  /**
   * Public key name for callers; its text is the same as the namespace string.
   */
  public static final String SHORTCUT_CHECKPOINT_KEY = "ShortcutBackfillCheckpoint";

  public ShortcutBackfillCheckpointStorage(IKeyValueStore keyValueStore) {
    super(keyValueStore, NAMESPACE, ShortcutBackfillProducerCheckpoint.class);
  }
}
