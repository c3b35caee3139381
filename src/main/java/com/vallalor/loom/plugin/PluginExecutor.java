package com.vallalor.loom.plugin;

import com.vallalor.loom.plugin.schema.Column;
import com.vallalor.loom.plugin.schema.DataSet;

import java.util.List;
import java.util.Set;

/**
 * Contract for a plugin node: it produces the output data set and derives the output schema from
 * the input schema.
 */
public interface PluginExecutor {
    /**
     * PluginEntityRunner calls this only when the input has at least one row.
     */
    DataSet run(DataSet inputDataSet, List<Column> outputColumns) throws Exception;

    Set<Column> getOutputSchema(Set<Column> inputSchema) throws Exception;

    /**
     * Returns a hash of the external state that the node depends on, for example a hash
     * of a stringified representation of that state. Returns null by default.
     */
    default byte[] computeExternalStateHash() {
        return null;
    }

}
