/*
 * A plain string parameter. getValue defaults to replacing references and otherwise hands the flag
 * to evaluate, and isParameterized reports whether the text refers to any parameter in a given
 * scope.
 */
package com.vallalor.loom.doc.fileformat.parameters;

import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;

public class StringParameter extends Parameter<String> {
    public StringParameter(String parameter) {
        super(parameter);
    }

    @Override
    public final String getValue(ParameterScope parameterScope) throws InvalidMaestroDocumentException {
        return getValue(parameterScope, true);
    }

    @Override
    public final String getValue(ParameterScope parameterScope, boolean replace) throws InvalidMaestroDocumentException {
        return evaluate(parameterScope, replace);
    }

    public final boolean isParameterized(ParameterScope parameterScope) {
        // True when the parser finds one or more references in the text for this scope.
        return ParameterExpressionParser.getParameterReferences(parameter, parameterScope).size() > 0;
    }
}
