/*
 * Holds a parameter's name, display name and parent name, and formats a reference string.
 */
package com.vallalor.contentmodel.model;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class Parameter {
    String name;
    String friendlyName;

    String parentName;

    public Parameter(String name, String friendlyName, String parentName) {
        this.name = name;
        this.friendlyName = friendlyName;
        this.parentName = parentName;
    }

    /**
     * Brackets the parent before the name, so parent Params and name Rate give [Params].Rate; a
     * null part appears as null.
     */
    public String getReferenceName() {
        return "[" + getParentName() + "]." + getName();
    }
}
