/*
 * Visits an element beside its parent, or a root alone; TreeVisitorBase dispatches reflectively.
 */
package com.vallalor.datacomposition.logicalop.visitor;

public interface TreeVisitor {
	void dispatchVisit(final TreeVisitable parent, final TreeVisitable elem);

	void rootVisit(final TreeVisitable root);
}
