/*
 * VisitorBase implements dispatchVisit by reflectively calling a matching visit method.
 */
package com.vallalor.datacomposition.logicalop.visitor;

public interface Visitor {
    void dispatchVisit(Visitable elem);
}
