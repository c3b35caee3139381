package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

/** Binds the name of an unpivot group (a literal) to the new column. */
public class UnpivotLiteralBinding extends UnpivotBinding {
    @JsonProperty("groupName")
    StringParameter groupName;

    public StringParameter getGroupName() {
        return groupName;
    }
}
