package com.vallalor.loom.lang.expressions;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;

import java.util.List;

/** What an expression is compiled against: its property, input fields, kind and error list. */
public class ExpressionContext {
  final NodeProperty nodeProperty;
  final EnvironmentTypeProvider typeProvider;
  final ExpressionType expressionType;
  final List<NodePropertyError> errors;

  public ExpressionContext(NodeProperty nodeProperty, EnvironmentTypeProvider typeProvider,
      ExpressionType expressionType, List<NodePropertyError> errors) {
    this.nodeProperty = nodeProperty;
    this.typeProvider = typeProvider;
    this.expressionType = expressionType;
    this.errors = errors;
  }
}
