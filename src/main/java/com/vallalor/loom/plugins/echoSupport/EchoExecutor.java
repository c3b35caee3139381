package com.vallalor.loom.plugins.echoSupport;

import com.vallalor.loom.plugin.PluginExecutor;
import com.vallalor.loom.plugin.schema.Column;
import com.vallalor.loom.plugin.schema.DataSet;

import java.util.List;
import java.util.Set;

/**
 * This plugin simply returns the unmodified input of the provided script as output
 */
class EchoExecutor implements PluginExecutor {
    @Override
    public Set<Column> getOutputSchema(Set<Column> inputSchema) {
        // The output schema is the input set itself, so run can hand back the rows untouched.
        return inputSchema;
    }

    @Override
    public DataSet run(DataSet inputData, List<Column> outputSchema) {
        // Returns the same DataSet instance and ignores outputSchema.
        return inputData;
    }
}
