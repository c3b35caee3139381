package com.vallalor.keymanagement.keys;

import java.util.Objects;

/**
 * The id of a key in the key management service.
 */
public class KeyID {
    private final String id;

    public KeyID(String id) {
        this.id = Objects.requireNonNull(id, "Key id is mandatory");
    }

    public String get() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KeyID && id.equals(((KeyID) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
