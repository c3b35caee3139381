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

    /**
     * A site id is present when it is a positive integer.
     */
    default boolean isSiteIdPresent() {
        return getSiteId().filter(siteId -> siteId > 0).isPresent();
    }

    default boolean isSiteLuidPresent() {
        return getSiteLuid().filter(siteLuid -> !siteLuid.isEmpty()).isPresent();
    }

    /**
     * Same site id and same site LUID; never equal to null.
     */
    default boolean isEqual(ISiteContext other) {
        return other != null && getSiteId().equals(other.getSiteId()) && getSiteLuid().equals(other.getSiteLuid());
    }
}
