package com.vallalor.loom.extensibility;

import com.vallalor.loom.plugin.PluginExecutionException;

/**
 * The settings of an extension (host, port, credentials) are missing or wrong.
 */
public class ConfigurationException extends PluginExecutionException {
    public ConfigurationException(String property, String key, String... arguments) {
        super(property, key, arguments);
    }
}
