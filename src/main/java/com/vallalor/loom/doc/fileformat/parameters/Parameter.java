package com.vallalor.loom.doc.fileformat.parameters;

import com.fasterxml.jackson.annotation.JsonValue;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;

import java.util.Objects;

/**
 * A document value that may hold parameter references, resolved against a parameter scope when it
 * is read.
 *
 * @param <T> the type of the resolved value
 */
public abstract class Parameter<T> {
    protected final String parameter;

    protected Parameter(String parameter) {
        this.parameter = parameter;
    }

    /** The text as the document holds it, references unresolved. */
    @JsonValue
    public String getNativeParameter() {
        return parameter;
    }

    public abstract T getValue(ParameterScope parameterScope) throws InvalidMaestroDocumentException;

    public abstract T getValue(ParameterScope parameterScope, boolean replace)
        throws InvalidMaestroDocumentException;

    /** The text with its parameter references replaced by their values (when replace is set). */
    protected String evaluate(ParameterScope parameterScope, boolean replace) throws InvalidMaestroDocumentException {
        if (parameter == null) {
            return null;
        }
        return ParameterExpressionParser.evaluateParameter(parameter, parameterScope, replace);
    }

    /**
     * The legacy forms: {{text}} stands for the literal {text}, and {name} for the value of the
     * parameter name in the scope. Null when the text is in neither form or the name is unknown.
     */
    protected String legacyEvaluate(ParameterScope parameterScope) {
        if (ParameterExpressionParser.isEscapedBracketedValue(parameter)) {
            return ParameterExpressionParser.unescapeBracketedValue(parameter);
        }
        if (ParameterExpressionParser.isLegacyParameter(parameter)) {
            return parameterScope.lookupParameter(ParameterExpressionParser.unwrapParameter(parameter));
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Parameter && getClass() == obj.getClass()
            && Objects.equals(parameter, ((Parameter<?>) obj).parameter);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(parameter);
    }

    @Override
    public String toString() {
        return parameter;
    }
}
