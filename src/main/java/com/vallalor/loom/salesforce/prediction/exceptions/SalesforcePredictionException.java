package com.vallalor.loom.salesforce.prediction.exceptions;

import com.vallalor.loom.plugin.PluginExecutionException;

import java.util.Arrays;

/**
 * A Salesforce prediction step, or the Salesforce sign-in it needs, cannot go on: the setting at
 * fault (empty when the step as a whole is), the key of the message and its values.
 */
public class SalesforcePredictionException extends PluginExecutionException {

    public SalesforcePredictionException(String key) {
        this("", key);
    }

    public SalesforcePredictionException(String key, Object[] arguments) {
        this("", key, arguments);
    }

    public SalesforcePredictionException(String property, String key, Object... arguments) {
        super(property, key, Arrays.stream(arguments).map(String::valueOf).toArray(String[]::new));
    }
}
