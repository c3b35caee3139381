/*
 * Raised when no signature of a function accepts the given argument types. The function name and
 * the raw types stay available as fields, while the message gets just two parameters: the name and
 * the printed types.
 */
package com.vallalor.loom.lang.api.exceptions.frontend;

import com.vallalor.loom.lang.api.types.ExpressionSourceInfo;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

/** No signature of a function takes arguments of these types. */
public class ConflictingParameterTypes extends ExpressionPropertyError {
  public final String functionName;
  public final List<TypeRestrictions> parameterTypes;

  public ConflictingParameterTypes(@Nonnull TableauErrorCode errorCode,
      ExpressionSourceInfo sourceInfo, String functionName,
      List<TypeRestrictions> parameterTypes) {
    // Each type is pretty-printed and joined with "; ", so two arguments printed as A and B give
    // the parameter "A; B", and an empty list gives an empty string.
    super(errorCode, sourceInfo, functionName, parameterTypes.stream()
        .map(TypeRestrictions::prettyPrint).collect(Collectors.joining("; ")));
    this.functionName = functionName;
    this.parameterTypes = parameterTypes;
  }
}
