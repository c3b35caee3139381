package com.vallalor.loom.rSupport;

import com.vallalor.loom.plugin.PluginExecutionException;

/**
 * An R script step failed: at Rserve, on its input, or in what the script returned.
 */
public class RScriptException extends PluginExecutionException {
    public RScriptException(String property, String key, String... arguments) {
        super(property, key, arguments);
    }
}
