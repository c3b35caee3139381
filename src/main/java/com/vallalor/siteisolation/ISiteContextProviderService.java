package com.vallalor.siteisolation;

import java.util.Optional;

/**
 * The site of the current request, as given by the first provider that has a context set.
 */
public interface ISiteContextProviderService {
    Optional<Integer> getCurrentSiteId();

    Optional<String> getCurrentSiteLuid();
}
