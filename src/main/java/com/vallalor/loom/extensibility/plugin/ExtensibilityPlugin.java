package com.vallalor.loom.extensibility.plugin;

import com.vallalor.loom.extensibility.ScriptExecutorFactory;
import com.vallalor.loom.extensibility.security.CredentialStore;

import java.util.Optional;

/**
 * An extension of the flow language: the external service type its steps name, what runs their
 * scripts, and where its server settings are kept when they can be edited.
 */
public interface ExtensibilityPlugin {
    String getName();

    Optional<ScriptExecutorFactory<?>> getScriptExecutor();

    Optional<CredentialStore> getCredentialStore();
}
