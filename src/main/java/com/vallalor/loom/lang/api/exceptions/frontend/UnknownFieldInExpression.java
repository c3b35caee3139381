/*
 * Raised when an expression names a field its input lacks; the field name is kept as a field and
 * passed as the only message parameter.
 */
package com.vallalor.loom.lang.api.exceptions.frontend;

import com.vallalor.loom.lang.api.types.ExpressionSourceInfo;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** An expression names a field its input does not have. */
public class UnknownFieldInExpression extends ExpressionPropertyError {
  public final String fieldName;

  public UnknownFieldInExpression(@Nonnull TableauErrorCode errorCode,
      ExpressionSourceInfo sourceInfo, String fieldName) {
    super(errorCode, sourceInfo, fieldName);
    this.fieldName = fieldName;
  }
}
