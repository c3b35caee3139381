package com.vallalor.loom.execution.engine;

import com.vallalor.loom.lang.api.Schema;

/** The schema a compiled flow's result step has. */
public class LoomCompileEndpointResult {
    private final Schema schema;

    public LoomCompileEndpointResult(Schema schema) {
        this.schema = schema;
    }

    public Schema getSchema() {
        return schema;
    }
}
