/*
 * Builds a Parameter content node with two string properties, "name" and "parentName", each set
 * through a call cast back to this class for chaining.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

public class ParameterContentNodeBuilder extends ContentNodeBuilder {
    public ParameterContentNodeBuilder setName(String name) {
        return (ParameterContentNodeBuilder)this.setScalar("name", name);
    }

    public ParameterContentNodeBuilder setParentName(String parentName) {
        return (ParameterContentNodeBuilder)this.setScalar("parentName", parentName);
    }

    /**
     * The type defaults to "Parameter" here, while the other constructors accept another type name
     * or pass a ContentKey straight to the base.
     */
    public ParameterContentNodeBuilder(String name) {
        super("Parameter", name);
    }

    public ParameterContentNodeBuilder(String type, String name) {
        super(type, name);
    }

    public ParameterContentNodeBuilder(ContentKey key) {
        super(key);
    }
}
