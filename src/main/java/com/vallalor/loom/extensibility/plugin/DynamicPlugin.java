/*
 * Builds a plug-in step by step: forName starts with only a name, and each with-method returns a
 * new instance with one more part. No instance changes after it is built, so a partly built plugin
 * can be shared or reused as a starting point.
 */
package com.vallalor.loom.extensibility.plugin;

import com.vallalor.loom.extensibility.ScriptExecutorFactory;
import com.vallalor.loom.extensibility.security.CredentialStore;

import java.util.Optional;

/**
 * A plug-in put together from its parts by the configuration that enables it.
 */
public final class DynamicPlugin implements ExtensibilityPlugin {
    private final String name;
    private final ScriptExecutorFactory<?> scriptExecutor;
    private final CredentialStore credentialStore;

    private DynamicPlugin(String name, ScriptExecutorFactory<?> scriptExecutor, CredentialStore credentialStore) {
        this.name = name;
        this.scriptExecutor = scriptExecutor;
        this.credentialStore = credentialStore;
    }

    /**
     * Starts with no script executor and no credential store; both getters return an empty
     * Optional until the matching with-method is used.
     */
    public static DynamicPlugin forName(String name) {
        return new DynamicPlugin(name, null, null);
    }

    /**
     * Keeps the credential store and replaces only the executor; the receiver is left unchanged.
     */
    public DynamicPlugin withScriptExecutor(ScriptExecutorFactory<?> scriptExecutor) {
        return new DynamicPlugin(name, scriptExecutor, credentialStore);
    }

    /**
     * Keeps the executor and replaces only the store; passing null clears it.
     */
    public DynamicPlugin withCredentialsStore(CredentialStore credentialStore) {
        return new DynamicPlugin(name, scriptExecutor, credentialStore);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Optional<ScriptExecutorFactory<?>> getScriptExecutor() {
        // Wraps the nullable field, so an unset executor is an empty Optional rather than null.
        return Optional.ofNullable(scriptExecutor);
    }

    @Override
    public Optional<CredentialStore> getCredentialStore() {
        return Optional.ofNullable(credentialStore);
    }
}
