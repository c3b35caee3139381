package com.vallalor.keymanagement.keys;

/**
 * An encryption key.
 */
public interface IKey {
    byte[] getRaw();
}
