/*
 * Describes a failed expression on a node property: the NodeError fields plus the expression text
 * and the span of the fault, given as start and end line and offset. Jackson reads it through the
 * annotated constructor and writes the public final fields under the same names.
 */
package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** An error in an expression property of a node, with where in the expression it lies. */
public class ExpressionError extends NodeError {
    /**
     * The expression text that the span below points into.
     */
    @JsonProperty("expression")
    public final String expression;
    @JsonProperty("startLine")
    public final int startLine;
    @JsonProperty("startOffset")
    public final int startOffset;
    @JsonProperty("endLine")
    public final int endLine;
    @JsonProperty("endOffset")
    public final int endOffset;

    /**
     * Jackson builds the object through this constructor by property name because every field is
     * final; the first five values go unchanged to NodeError.
     */
    @JsonCreator
    public ExpressionError(@JsonProperty("message") String message,
                           @JsonProperty("id") String id,
                           @JsonProperty("additionalInfo") Map<String, String> additionalInfo,
                           @JsonProperty("nodeId") String nodeId,
                           @JsonProperty("property") String property,
                           @JsonProperty("expression") String expression,
                           @JsonProperty("startLine") int startLine,
                           @JsonProperty("startOffset") int startOffset,
                           @JsonProperty("endLine") int endLine,
                           @JsonProperty("endOffset") int endOffset) {
        super(message, id, additionalInfo, nodeId, property);
        this.expression = expression;
        this.startLine = startLine;
        this.startOffset = startOffset;
        this.endLine = endLine;
        this.endOffset = endOffset;
    }
}
