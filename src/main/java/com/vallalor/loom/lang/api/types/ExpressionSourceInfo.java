package com.vallalor.loom.lang.api.types;

/** A span of the text of an expression, in a property of a node. */
public interface ExpressionSourceInfo extends SourceInfo {

  /** The node property holding the expression. */
  String getProperty();

  /** The whole text of the expression. */
  String getExpression();

  int getStartline();

  int getEndLine();

  /** Offset of the first character of the span in its start line. */
  int getStartOffset();

  /** Offset of the last character of the span in its end line. */
  int getEndOffset();
}
