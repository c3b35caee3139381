/*
 * Lets a tree node be visited beside its parent, or as a root.
 */
package com.vallalor.datacomposition.logicalop.visitor;

public interface TreeVisitable {
    void accept(TreeVisitor visitor);

    void rootAccept(TreeVisitor visitor);
}
