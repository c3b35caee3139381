package com.vallalor.loom.plugin;

import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.common.exceptions.ErrorMessage;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A plug-in step that cannot run: the part of the step at fault (its configuration, input, script
 * results, ...), the key of the message that tells why, and the message's values.
 */
public class PluginExecutionException extends RuntimeException {
    public static final String RESOURCE_BUNDLE = "loomPluginResourceBundle";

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

    /**
     * The message of the key, with its values, in the plug-in steps' resource bundle.
     */
    public ErrorMessage getErrorMessage() {
        return new ErrorMessage(new I18nString(RESOURCE_BUNDLE, key), arguments.toArray());
    }

    public String getMessage(Locale locale) {
        return getErrorMessage().getLocString(locale);
    }
}
