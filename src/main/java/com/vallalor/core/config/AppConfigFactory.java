package com.vallalor.core.config;

/**
 * Creates {@link IAppConfig} instances.
 */
public final class AppConfigFactory {
    private AppConfigFactory() {
    }

    /**
     * Reads the property files once, decrypting encrypted values.
     */
    public static IAppConfig createFromPropertyFiles(PropertyLoader.IPropertyFileLocationResolver resolver) {
        return new AppConfigPropertiesAdapter(new PropertyLoader(resolver).loadAndDecryptProperties());
    }
}
