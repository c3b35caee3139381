package com.vallalor.loom.doc.fileformat;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * The subtype is stored under "nodePropertyType" as a class name relative to this package.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.MINIMAL_CLASS, property = "nodePropertyType")
public abstract class NodeProperty {
    /**
     * Merges this property with the given one.
     * @param input to merge with
     * @return the merged property
     */
    public abstract NodeProperty merge(NodeProperty input);

    //Returns true when there is no data in this object.
    public abstract boolean isEmpty();

    /**
     * Identity equality, unless a subclass overrides it. Two instances with identical content are
     * unequal, and containers compare nodeProperties maps this way.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }
}
