/*
 * Pairs a connection id with its credential attributes. The constructor stores the map reference
 * as passed, so later changes by the caller show here.
 */
package com.vallalor.minerva.utils;

import java.util.Map;

/** The saved credentials of a connection. */
public class Keychain {
    public final String connectionId;
    public final Map<String, String> keychainAttributes;

    public Keychain(String connectionId, Map<String, String> keychainAttributes) {
        this.connectionId = connectionId;
        this.keychainAttributes = keychainAttributes;
    }
}
