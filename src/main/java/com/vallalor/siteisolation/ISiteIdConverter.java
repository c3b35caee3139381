package com.vallalor.siteisolation;

import java.util.Optional;

/**
 * Looks up one site identifier from the other; empty when no site matches.
 */
public interface ISiteIdConverter {
    Optional<String> convertSiteIdToSiteLuid(int siteId);

    Optional<Integer> convertSiteLuidToSiteId(String siteLuid);

    default String getName() {
        return getClass().getName();
    }
}
