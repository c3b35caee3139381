/*
 * Lets an element accept a Visitor without any parent context.
 */
package com.vallalor.datacomposition.logicalop.visitor;

public interface Visitable {
    void accept(Visitor visitor);
}
