package com.vallalor.loom.pythonSupport;

import com.vallalor.loom.plugin.PluginExecutionException;

/**
 * A Python script step failed: at the script server (TabPy), on its input, or in what the script
 * returned.
 */
public class PythonScriptException extends PluginExecutionException {
    public PythonScriptException(String property, String key, String... arguments) {
        super(property, key, arguments);
    }
}
