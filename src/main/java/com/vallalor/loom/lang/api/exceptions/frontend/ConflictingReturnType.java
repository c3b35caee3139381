/*
 * Raised when a function's return type cannot meet what its context requests. The message gets
 * three parameters in order: the function name, the return type and the requested type, both types
 * pretty-printed.
 */
package com.vallalor.loom.lang.api.exceptions.frontend;

import com.vallalor.loom.lang.api.types.ExpressionSourceInfo;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** A function cannot return the type its context asks for. */
public class ConflictingReturnType extends ExpressionPropertyError {
  public final String functionName;
  public final TypeRestrictions returnType;
  public final TypeRestrictions requestedType;

  public ConflictingReturnType(@Nonnull TableauErrorCode errorCode,
      ExpressionSourceInfo sourceInfo, String functionName, TypeRestrictions returnType,
      TypeRestrictions requestedType) {
    // Both types are printed here, so neither may be null.
    super(errorCode, sourceInfo, functionName, returnType.prettyPrint(),
        requestedType.prettyPrint());
    this.functionName = functionName;
    this.returnType = returnType;
    this.requestedType = requestedType;
  }
}
