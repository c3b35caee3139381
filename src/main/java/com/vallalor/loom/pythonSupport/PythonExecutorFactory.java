/*
 * Supplies the executor for a Python script step. The configuration given to the constructor goes
 * to ScriptExecutorFactory, and create hands a basic-auth configuration, the script and the
 * function name to a new PythonExecutor.
 */
package com.vallalor.loom.pythonSupport;

import com.vallalor.loom.extensibility.BackendConfiguration;
import com.vallalor.loom.extensibility.ScriptExecutorFactory;
import com.vallalor.loom.extensibility.security.basicAuth.BasicAuthConfiguration;
import com.vallalor.loom.plugin.PluginExecutor;

/**
 * Runs a Python script step on the Python script server (TabPy).
 */
public class PythonExecutorFactory extends ScriptExecutorFactory<BasicAuthConfiguration> {
    public PythonExecutorFactory(BackendConfiguration<BasicAuthConfiguration> configuration) {
        super(configuration);
    }

    @Override
    protected PluginExecutor create(BasicAuthConfiguration configuration, String script, String functionName) {
        return new PythonExecutor(configuration, script, functionName);
    }
}
