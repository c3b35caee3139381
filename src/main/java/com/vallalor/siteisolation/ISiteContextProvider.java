package com.vallalor.siteisolation;

import java.util.Optional;

/**
 * A source of the site context of the current request. Providers are known by name: the registry
 * service orders them, and accepts only, by the names on its allow-list.
 */
public interface ISiteContextProvider {
    Optional<ISiteContext> getContext();

    default String getName() {
        return getClass().getName();
    }
}
