package com.vallalor.loom.lang.validation;

/**
 * Helper to making validation decisions based on the type and content of a
 * salesforce output.
 */
public interface SalesforceOutputValidator<T>
{
    public boolean overwritesExistingDestination(T salesforceOutput);

    /**
     * Unlike database outputs, this identifier takes no parameter scope.
     */
    public String getSalesforceOutputIdentifier(T salesforceOutput);
}
