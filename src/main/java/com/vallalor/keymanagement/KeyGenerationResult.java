package com.vallalor.keymanagement;

import com.vallalor.keymanagement.keys.IKey;
import com.vallalor.keymanagement.keys.KeyID;

/**
 * A generated key and the id under which it is kept.
 */
public class KeyGenerationResult {
    private final KeyID keyID;
    private final IKey key;

    public KeyGenerationResult(KeyID keyID, IKey key) {
        this.keyID = keyID;
        this.key = key;
    }

    public KeyID getKeyID() {
        return keyID;
    }

    public IKey getKey() {
        return key;
    }
}
