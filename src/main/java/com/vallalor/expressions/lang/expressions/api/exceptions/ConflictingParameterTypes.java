/*
 * Failure for a call whose argument types match no signature. It carries the function name, each
 * argument's restrictions in call order, and the span of the call.
 */
package com.vallalor.expressions.lang.expressions.api.exceptions;

import com.vallalor.expressions.lang.expressions.api.types.ExpressionSourceInfo;
import com.vallalor.expressions.lang.expressions.api.types.TypeRestrictions;

import java.util.List;
import java.util.stream.Collectors;

/** No signature of a function takes arguments of these types. */
public class ConflictingParameterTypes extends ExpressionPropertyError {
    public final String functionName;
    public final List<TypeRestrictions> parameterTypes;

    public ConflictingParameterTypes(ExpressionSourceInfo sourceInfo, String functionName,
                                     List<TypeRestrictions> parameterTypes) {
        // The message parameters are the name and the printed types joined by "; ": two
        // restrictions printing as A and B give "A; B", and an empty list gives an empty string.
        super(sourceInfo, functionName,
              parameterTypes.stream().map(TypeRestrictions::prettyPrint).collect(Collectors.joining("; ")));
        this.functionName = functionName;
        this.parameterTypes = parameterTypes;
    }
}
