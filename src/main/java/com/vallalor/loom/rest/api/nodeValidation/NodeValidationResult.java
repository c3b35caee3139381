/*
 * Carries the result of validating a node: a list of errors, lists of field symbols keyed by
 * string, and an optional implied expression. Jackson builds it through the annotated constructor,
 * which matches each JSON property name to a parameter. Serialization uses the same names, taken
 * from the annotated fields. Every field is final, so none can be reassigned after construction.
 */
package com.vallalor.loom.rest.api.nodeValidation;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.rest.api.NodeError;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class NodeValidationResult {
    @JsonProperty("errors")
    private final List<NodeError> errors;

    @JsonProperty("fieldSymbols")
    private final Map<String, List<FieldSymbol>> fieldSymbols;

    @Nullable
    @JsonProperty("impliedExpression")
    private final String impliedExpression;

    @JsonCreator
    public NodeValidationResult(
            @JsonProperty("errors") List<NodeError> errors,
            @JsonProperty("fieldSymbols") Map<String, List<FieldSymbol>> fieldSymbols,
            @JsonProperty("impliedExpression") String impliedExpression) {
        this.errors = errors;
        this.fieldSymbols = fieldSymbols;
        this.impliedExpression = impliedExpression;
    }

    public List<NodeError> getErrors() {
        return errors;
    }

    public Map<String, List<FieldSymbol>> getFieldSymbols() {
        return fieldSymbols;
    }

    @Nullable
    public String getImpliedExpression() {
        return impliedExpression;
    }
}
