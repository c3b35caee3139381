package com.vallalor.loom.lang.validation;

import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;

/**
 * Helper to making validation decisions based on the type and content of a
 * database output.
 */
public interface DatabaseOutputValidator<T>
{
    public boolean overwritesExistingTable(T databaseOutput);

    /**
     * Resolved in the given scope, so a parameterised output gives its current value.
     */
    public String getDatabaseOutputIdentifier(T databaseOutput, ParameterScope scope);
}
