package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

/**
 * A value of a v1 unpivot expression and the output column it goes to. The subtype is stored
 * under "bindingType" as a class name relative to this package.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.MINIMAL_CLASS, include = JsonTypeInfo.As.PROPERTY, property = "bindingType")
public abstract class UnpivotBinding {
    @JsonProperty("newColumnName")
    StringParameter newColumnName;

    public StringParameter getNewColumnName() {
        return newColumnName;
    }
}
