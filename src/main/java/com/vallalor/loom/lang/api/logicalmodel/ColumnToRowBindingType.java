package com.vallalor.loom.lang.api.logicalmodel;

/** What an unpivot binding binds: an identifier of an input column, or a literal value. */
public enum ColumnToRowBindingType {
  IdentifierExpression,
  LiteralExpression
}
