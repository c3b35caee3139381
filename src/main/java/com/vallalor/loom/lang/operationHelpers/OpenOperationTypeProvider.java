/*
 * Keeps an output type environment in step with the input type environment held by the base
 * provider. An assumed input type is copied into the output only when the output has no type of
 * that name. A refined input type replaces the output type only while the output still holds the
 * pre-refinement object.
 */
package com.vallalor.loom.lang.operationHelpers;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;

import java.util.Objects;

/**
 * OperationTypeProvider that mirrors assumed and refined input types
 * into an output type environment.
 */
public final class OpenOperationTypeProvider extends BaseOperationTypeProvider {
    final TypeEnvironment outTypeEnv;

    @JsonCreator
    public OpenOperationTypeProvider(@JsonProperty("outputEndpoint") OutputEndpoint outputEndpoint,
                                     @JsonProperty("inTypeEnv") TypeEnvironment inTypeEnv,
                                     @JsonProperty("outTypeEnv") TypeEnvironment outTypeEnv) {
        super(outputEndpoint, inTypeEnv);
        this.outTypeEnv = outTypeEnv;
    }

    @Override
    protected void assumedTypeAdded(FieldType fieldType) {
        // A type already present in the output under this name is kept rather than replaced by the
        // assumption.
        if (outTypeEnv.getType(fieldType.name) == null) {
            outTypeEnv.addNewTypeAndMarkAssumed(fieldType);
        }
    }

    @Override
    protected void typeRefined(FieldType preRefinedField) {
        String name = preRefinedField.name;
        FieldType outType = outTypeEnv.getType(name);
        // Reference comparison: an output type that is no longer the same object as the refined
        // input field is left untouched.
        if (outType == preRefinedField) {
            outTypeEnv.overrideType(inTypeEnv.getType(name));
        }
    }

    public TypeEnvironment getOutTypeEnv() {
        return outTypeEnv;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object instanceof OpenOperationTypeProvider) {
            OpenOperationTypeProvider openOperationTypeProvider = (OpenOperationTypeProvider)object;

            return super.equals(object) && Objects.equals(outTypeEnv, openOperationTypeProvider.outTypeEnv);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Combines the output environment with the inherited input environment and endpoint.
        return Objects.hash(outTypeEnv, inTypeEnv, outputEndpoint);
    }
}
