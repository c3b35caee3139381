package com.vallalor.loom.lang.frontend;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.base.Provider;

import java.util.Map;

/**
 * Looks up the extensibility properties of a document by extension name; an extension the
 * document sets nothing for gets an empty map.
 */
public class ExtensibilityProvider implements Provider<String, Map<String, String>> {
    private final Map<String, Map<String, String>> extensibility;

    public ExtensibilityProvider(Map<String, Map<String, String>> extensibility) {
        this.extensibility = (extensibility != null) ? extensibility : ImmutableMap.of();
    }

    @Override
    public Map<String, String> get(String key) {
        return extensibility.getOrDefault(key, ImmutableMap.of());
    }
}
