package com.vallalor.loom.lang.validation;

import java.util.List;

/**
 * Helper to making validation decisions about an input that reads published data sources.
 */
public interface PublishedDatasourceInputValidator<T>
{
    public List<String> collectPublishedDatasourceInputs(T input);
}
