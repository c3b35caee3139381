package com.vallalor.core.config;

import java.util.Arrays;

/**
 * The configuration of a service: the files named by the system properties "config.properties" and
 * "connections.properties" (a key in connections.properties overrides config.properties). An unset system
 * property is skipped.
 */
public class DefaultConfigurationImpl extends AppConfigPropertiesAdapter {
    static final String[] APP_PROPERTIES = new String[]{"config.properties", "connections.properties"};

    public DefaultConfigurationImpl() {
        super(new PropertyLoader(() -> Arrays.stream(APP_PROPERTIES).map(System::getProperty)
                                             .toArray(String[]::new)).loadAndDecryptProperties());
    }
}
