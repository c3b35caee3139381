/*
 * Supplies the executor for an R script step. The constructor passes its configuration to
 * ScriptExecutorFactory, and create hands a basic-auth configuration, the script and the function
 * name to a new RserveExecutor.
 */
package com.vallalor.loom.rSupport;

import com.vallalor.loom.extensibility.BackendConfiguration;
import com.vallalor.loom.extensibility.ScriptExecutorFactory;
import com.vallalor.loom.extensibility.security.basicAuth.BasicAuthConfiguration;
import com.vallalor.loom.plugin.PluginExecutor;

/**
 * Runs an R script step on Rserve.
 */
public class RserveExecutorFactory extends ScriptExecutorFactory<BasicAuthConfiguration> {
    public RserveExecutorFactory(BackendConfiguration<BasicAuthConfiguration> configuration) {
        super(configuration);
    }

    @Override
    protected PluginExecutor create(BasicAuthConfiguration configuration, String script, String functionName) {
        return new RserveExecutor(configuration, script, functionName);
    }
}
