package com.vallalor.siteisolation;

import java.util.Optional;

/**
 * Provides the context in which the currently executing request is being fulfilled. This interface
 * exposes access to the site identifiers being put into context.
 */
public interface ISiteContext {
    /**
     * Either identifier may be empty when no site is in context.
     */
    public Optional<String> getSiteLuid();
    public Optional<Integer> getSiteId();
}
