package com.vallalor.loom.extensibility.fileSystem;

import com.vallalor.loom.extensibility.security.CredentialsConfiguration;
import com.vallalor.loom.plugin.PluginExecutor;

/**
 * A plug-in that runs a script file of the flow on an extension server: the server's settings,
 * the script's text and the function of it that the step calls.
 */
public abstract class FileBasedExecutor<T extends CredentialsConfiguration> implements PluginExecutor {
    private final T configuration;
    private final String script;
    private final String functionName;

    protected FileBasedExecutor(T configuration, String script, String functionName) {
        this.configuration = configuration;
        this.script = script;
        this.functionName = functionName;
    }

    public T getConfiguration() {
        return configuration;
    }

    public String getScript() {
        return script;
    }

    public String getFunctionName() {
        return functionName;
    }
}
