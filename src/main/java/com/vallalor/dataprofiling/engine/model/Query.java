package com.vallalor.dataprofiling.engine.model;

import java.util.List;
import java.util.Optional;

import org.immutables.value.Value;

@Value.Immutable
abstract public class Query {
    public abstract String logicalOpXml();

    public abstract Optional<String> alternateUser();

    /**
     * Becomes false when the builder leaves it unset.
     */
    @Value.Default
    public boolean applyPolicy() { return false; }

    // fields the query is expected to return, if specified
    public abstract Optional<List<Field>> outputFields();

    // number of rows the query is expected to return, if specified
    public abstract Optional<Integer> exptectedRows();
}
