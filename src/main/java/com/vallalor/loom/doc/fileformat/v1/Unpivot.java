package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;

import java.util.List;

/**
 * The first format of the unpivot step: groups of expressions, each binding a literal (the name
 * of the group) and the columns it turns into rows. v2018_3_4's UnpivotExtended replaces it.
 */
public class Unpivot extends TransformNode {
    @JsonProperty("usesSmartDefaults")
    boolean usesSmartDefaults;

    @JsonProperty("unpivotGroups")
    List<UnpivotGroup> unpivotGroups;

    public boolean getUsesSmartDefaults() {
        return usesSmartDefaults;
    }

    public List<UnpivotGroup> getUnpivotGroups() {
        return unpivotGroups;
    }
}
