package com.vallalor.loom.extensibility.security;

/** An extension's credentials: the regular settings and, apart from them, the secret ones. */
public class CredentialStore {
    private final ConfigurationStore regularStore;
    private final ConfigurationStore secureStore;

    public CredentialStore(ConfigurationStore regularStore, ConfigurationStore secureStore) {
        this.regularStore = regularStore;
        this.secureStore = secureStore;
    }

    public ConfigurationStore getRegularStore() {
        return regularStore;
    }

    public ConfigurationStore getSecureStore() {
        return secureStore;
    }
}
