package com.vallalor.datacomposition.logicalop.extension;

import com.vallalor.datacomposition.logicalop.visitor.TreeVisitable;
import com.vallalor.datacomposition.logicalop.visitor.Visitable;

/**
 * The base type for LogicalOp extension objects. We require two things: 1. The extension
 * point/container must hold a list of these base elements 2. The base element implement Visitable to
 * provide the accept mechanism of the Visitor pattern.
 */
public interface LogicalOpElement extends Visitable, TreeVisitable {
}
