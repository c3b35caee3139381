/*
 * Turns a script step into a plug-in executor. It reads the script file named in the step's setup
 * parameters, fetches the plug-in's current server settings and hands both, with the function
 * name, to a subclass. Each failure along the way becomes a PluginExecutionException, or a
 * ConfigurationException when scripts are switched off.
 */
package com.vallalor.loom.extensibility;

import com.vallalor.loom.doc.fileformat.v2019_2_2.ExtensibilityNode;
import com.vallalor.loom.extensibility.security.CredentialsConfiguration;
import com.vallalor.loom.plugin.PluginExecutionException;
import com.vallalor.loom.plugin.PluginExecutor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Builds the executor of a script step: the script file its set-up parameters name, the function
 * of it the step calls, and the plug-in's server settings at that moment.
 */
public abstract class ScriptExecutorFactory<T extends CredentialsConfiguration> {
    /**
     * Keys into the step's setup parameters; SCRIPT_FILE_PATH is also the property reported when
     * the file is missing or unreadable.
     */
    public static final String SCRIPT_FILE_PATH = "scriptFilePath";
    public static final String FUNCTION_NAME = "functionName";

    private final BackendConfiguration<T> configuration;

    protected ScriptExecutorFactory(BackendConfiguration<T> configuration) {
        this.configuration = configuration;
    }

    public PluginExecutor create(ExtensibilityNode node) {
        Map<String, String> setupParameters = node.getSetupParameters();
        // Null setup parameters are treated the same as a missing path.
        String scriptFilePath = setupParameters == null ? null : setupParameters.get(SCRIPT_FILE_PATH);
        if (scriptFilePath == null) {
            throw new PluginExecutionException(SCRIPT_FILE_PATH, "ScriptFileMissing");
        }
        String script;
        try {
            // Reads the whole file as text each time an executor is built, using
            // Files.readString's default UTF-8.
            script = Files.readString(Paths.get(scriptFilePath));
        } catch (IOException e) {
            // The error names the path; it does not carry the IOException itself.
            throw new PluginExecutionException(SCRIPT_FILE_PATH, "ScriptFileNotReadable", scriptFilePath);
        }
        // The settings are read only after the file is read, so with scripts switched off a
        // readable file still ends in a ConfigurationException. The function name is passed on
        // even when it is null.
        return create(configuration.get(), script, setupParameters.get(FUNCTION_NAME));
    }

    /**
     * Subclasses build the executor from the settings, the script text and the function name.
     */
    protected abstract PluginExecutor create(T configuration, String script, String functionName);
}
