/*
 * Builds two lookup tables once from the plug-in list, both keyed by the plug-in name in lower
 * case. A plug-in appears only in the maps for what it offers: a store, a factory, both or
 * neither.
 */
package com.vallalor.loom.common.config.extensibility;

import com.vallalor.loom.extensibility.ScriptExecutorFactory;
import com.vallalor.loom.extensibility.plugin.ExtensibilityPlugin;
import com.vallalor.loom.extensibility.security.CredentialStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the enabled plug-ins bring, by plug-in name in lower case: the stores of their editable
 * server settings and the factories of their script executors.
 */
public final class ExtensibilityContext {
    private final Map<String, CredentialStore> credentialStores;
    private final Map<String, ScriptExecutorFactory<?>> executorFactories;

    private ExtensibilityContext(Map<String, CredentialStore> credentialStores,
                                 Map<String, ScriptExecutorFactory<?>> executorFactories) {
        this.credentialStores = credentialStores;
        this.executorFactories = executorFactories;
    }

    public static ExtensibilityContext forPlugins(List<ExtensibilityPlugin> plugins) {
        Map<String, CredentialStore> credentialStores = new HashMap<>();
        Map<String, ScriptExecutorFactory<?>> executorFactories = new HashMap<>();
        for (ExtensibilityPlugin plugin : plugins) {
            // Lower-cased with the default locale. When two plug-ins have names that differ only
            // in case, the later one in the list replaces the earlier in both maps.
            String name = plugin.getName().toLowerCase();
            plugin.getCredentialStore().ifPresent(store -> credentialStores.put(name, store));
            plugin.getScriptExecutor().ifPresent(factory -> executorFactories.put(name, factory));
        }
        return new ExtensibilityContext(credentialStores, executorFactories);
    }

    /**
     * Returns the map itself, not a copy, so a change made by the caller shows up in this context
     * as well.
     */
    public Map<String, CredentialStore> getCredentialStores() {
        return credentialStores;
    }

    public Map<String, ScriptExecutorFactory<?>> getExecutorFactories() {
        return executorFactories;
    }
}
