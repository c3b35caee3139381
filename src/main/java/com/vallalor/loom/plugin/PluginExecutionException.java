package com.vallalor.loom.plugin;

import java.util.Arrays;
import java.util.List;

/**
 * A plug-in step that cannot run: the part of the step at fault (its configuration, input, script
 * results, ...), the key of the message that tells why, and the message's values.
 */
public class PluginExecutionException extends RuntimeException {
    private final String property;
    private final String key;
    private final List<String> arguments;

    public PluginExecutionException(String property, String key, String... arguments) {
        super(property + ": " + key + (arguments.length > 0 ? " " + Arrays.toString(arguments) : ""));
        this.property = property;
        this.key = key;
        this.arguments = Arrays.asList(arguments);
    }

    public String getProperty() {
        return property;
    }

    public String getKey() {
        return key;
    }

    public List<String> getArguments() {
        return arguments;
    }
}
