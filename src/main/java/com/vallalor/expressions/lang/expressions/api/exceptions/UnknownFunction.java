package com.vallalor.expressions.lang.expressions.api.exceptions;

/** A call names no function of the compiler's function set (in the context it stands in). */
public class UnknownFunction extends ExpressionUserException {
    public final String functionName;

    public UnknownFunction(String functionName) {
        super(functionName);
        this.functionName = functionName;
    }
}
