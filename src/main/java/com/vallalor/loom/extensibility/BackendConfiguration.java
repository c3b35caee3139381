package com.vallalor.loom.extensibility;

import com.vallalor.loom.extensibility.security.CredentialsConfiguration;

import java.util.function.Supplier;

/**
 * How a plug-in reaches its extension server: settings read each time a step needs them (they may
 * be changed while the service runs), or scripts switched off.
 */
public final class BackendConfiguration<T extends CredentialsConfiguration> {
    private static final String SCRIPTS_DISABLED_PROPERTY = "config";
    private static final String SCRIPTS_DISABLED_KEY = "ScriptsDisabled";

    /** Null when scripts are switched off. */
    private final Supplier<T> configuration;

    private BackendConfiguration(Supplier<T> configuration) {
        this.configuration = configuration;
    }

    public static <T extends CredentialsConfiguration> BackendConfiguration<T> config(Supplier<T> configuration) {
        return new BackendConfiguration<>(configuration);
    }

    public static <T extends CredentialsConfiguration> BackendConfiguration<T> disabledScriptsConfig() {
        return new BackendConfiguration<>(null);
    }

    public boolean areScriptsDisabled() {
        return configuration == null;
    }

    /**
     * The server's current settings.
     *
     * @throws ConfigurationException when scripts are switched off
     */
    public T get() {
        if (configuration == null) {
            throw new ConfigurationException(SCRIPTS_DISABLED_PROPERTY, SCRIPTS_DISABLED_KEY);
        }
        return configuration.get();
    }
}
