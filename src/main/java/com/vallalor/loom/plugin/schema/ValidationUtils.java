package com.vallalor.loom.plugin.schema;

import com.vallalor.loom.plugin.PluginExecutionException;

/**
 * Checks of what a plug-in returns.
 */
public final class ValidationUtils {

    private ValidationUtils() {
    }

    /**
     * The output itself, when it has at least one column.
     */
    public static DataSet ensureOutputIsNotEmpty(DataSet output) {
        if (output == null || output.getColumns().isEmpty()) {
            throw new PluginExecutionException("scriptResults", "EmptyOutput");
        }
        return output;
    }
}
