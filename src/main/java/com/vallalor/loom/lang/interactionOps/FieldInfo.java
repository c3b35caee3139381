package com.vallalor.loom.lang.interactionOps;

import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.types.FieldType;

/**
 * A field an operation adds or replaces: its name, its type, the expression as written and as
 * compiled, and the name it had before (the same name unless the operation renames it).
 */
public class FieldInfo {
  public final String fieldName;
  public final FieldType fieldType;
  public final String expression;
  public final CompiledExpression compiledExpression;
  public final String originalFieldName;

  public FieldInfo(String fieldName, FieldType fieldType, String expression,
      CompiledExpression compiledExpression) {
    this(fieldName, fieldType, expression, compiledExpression, fieldName);
  }

  public FieldInfo(String fieldName, FieldType fieldType, String expression,
      CompiledExpression compiledExpression, String originalFieldName) {
    this.fieldName = fieldName;
    this.fieldType = fieldType;
    this.expression = expression;
    this.compiledExpression = compiledExpression;
    this.originalFieldName = originalFieldName;
  }
}
