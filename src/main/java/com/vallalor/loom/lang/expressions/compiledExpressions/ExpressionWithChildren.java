package com.vallalor.loom.lang.expressions.compiledExpressions;

import com.vallalor.loom.lang.api.CompiledExpression;

import java.util.Collection;
import java.util.List;

/** A compiled expression made of other expressions (function calls, cases, windows). */
public interface ExpressionWithChildren {

  /** The child expressions, in their order in the expression. */
  List<CompiledExpression> getChildren();

  /** Puts the given expressions in place of the children, in the same order. */
  void replaceChildren(Collection<CompiledExpression> newChildren);
}
