/*
 * Keeps the function name, the type it returns and the type requested, and hands the span of the
 * call up to ExpressionPropertyError.
 */
package com.vallalor.expressions.lang.expressions.api.exceptions;

import com.vallalor.expressions.lang.expressions.api.types.ExpressionSourceInfo;
import com.vallalor.expressions.lang.expressions.api.types.TypeRestrictions;

/** A function cannot return the type its context asks for. */
public class ConflictingReturnType extends ExpressionPropertyError {
    public final String functionName;
    public final TypeRestrictions returnType;
    public final TypeRestrictions requestedType;

    public ConflictingReturnType(ExpressionSourceInfo sourceInfo, String functionName,
                                 TypeRestrictions returnType, TypeRestrictions requestedType) {
        // The parameter order here (name, returned type, requested type) is the order in which the
        // message's placeholders receive them.
        super(sourceInfo, functionName, returnType.prettyPrint(), requestedType.prettyPrint());
        this.functionName = functionName;
        this.returnType = returnType;
        this.requestedType = requestedType;
    }
}
