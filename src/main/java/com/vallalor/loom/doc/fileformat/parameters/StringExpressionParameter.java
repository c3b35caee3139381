/*
 * A string parameter whose value comes from legacyEvaluate when that returns non-null, and
 * otherwise from evaluating the text as an expression through ParameterExpressionParser. The
 * one-argument getValue always asks for parameters to be replaced.
 */
package com.vallalor.loom.doc.fileformat.parameters;

import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;

public class StringExpressionParameter extends Parameter<String> {
    public StringExpressionParameter(String parameter) {
        super(parameter);
    }

    @Override
    public final String getValue(ParameterScope parameterScope) throws InvalidMaestroDocumentException {
        return getValue(parameterScope, true);
    }

    @Override
    public final String getValue(ParameterScope parameterScope, boolean replaceParameters) throws InvalidMaestroDocumentException {
        return evaluate(parameterScope, replaceParameters);
    }

    @Override
    protected final String evaluate(ParameterScope parameterScope, boolean replace) throws InvalidMaestroDocumentException {
        // A non-null legacy result is returned as is, and the replace flag is ignored on that
        // path.
        String legacyEvaluation = legacyEvaluate(parameterScope);
        if (legacyEvaluation != null) {
            return legacyEvaluation;
        }
        return ParameterExpressionParser.evaluateExpressionParameter(parameter, parameterScope, replace);
    }
}
