/*
 * Immutable position of a text span. Jackson builds it from a JSON object whose properties match
 * the constructor parameters, and the getters read it back.
 */
package com.vallalor.expressions.lang.expressions.api.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A span of the text of an expression: the lines and the offsets in them where it starts and ends. */
public class ExpressionSourceInfo implements SourceInfo {
    private final int startline;
    private final int startOffset;
    private final int endLine;
    private final int endOffset;

    /**
     * The property is spelled "startline" with a lower-case l, unlike the other three, and JSON
     * input must use that exact name; no check is made that the end comes after the start.
     */
    @JsonCreator
    public ExpressionSourceInfo(
            @JsonProperty("startline") int startline,
            @JsonProperty("startOffset") int startOffset,
            @JsonProperty("endLine") int endLine,
            @JsonProperty("endOffset") int endOffset) {
        this.startline = startline;
        this.startOffset = startOffset;
        this.endLine = endLine;
        this.endOffset = endOffset;
    }

    public int getStartline() {
        return startline;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getEndLine() {
        return endLine;
    }

    public int getEndOffset() {
        return endOffset;
    }
}
