package com.vallalor.loom.lang.operationHelpers;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;

/**
 * OperationTypeProvider of an operation whose output is not its input: assumed and refined input
 * types stay in the input type environment and reach no output.
 */
public final class ClosedOperationTypeProvider extends BaseOperationTypeProvider {

    @JsonCreator
    public ClosedOperationTypeProvider(@JsonProperty("outputEndpoint") OutputEndpoint outputEndpoint,
                                       @JsonProperty("inTypeEnv") TypeEnvironment inTypeEnv) {
        super(outputEndpoint, inTypeEnv);
    }

    @Override
    protected void assumedTypeAdded(FieldType type) {
    }

    @Override
    protected void typeRefined(FieldType type) {
    }
}
