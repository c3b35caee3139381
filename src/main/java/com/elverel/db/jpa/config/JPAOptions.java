/*
 * Holds a private copy of the entity packages and exposes it only as an unmodifiable view; a null
 * argument gives an empty set.
 */
package com.elverel.db.jpa.config;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The packages scanned for JPA entities.
 */
public class JPAOptions {
    private final Set<String> m_packagesToScan;

    public JPAOptions(Set<String> packagesToScan) {
        m_packagesToScan = packagesToScan == null ? new HashSet<>() : new HashSet<>(packagesToScan);
    }

    public Set<String> getPackagesToScan() {
        return Collections.unmodifiableSet(m_packagesToScan);
    }
}
