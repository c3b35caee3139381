/*
 * Records where a parse tree node or token range lies in an expression: the node id and property
 * it belongs to, the whole expression text, and start and end lines and in-line offsets. The
 * rule-context constructor picks its first and last tokens, the token constructor works out lines
 * and offsets, and both end in the field constructor, which Jackson also uses. Equality and
 * hashing leave out the expression text, so two spans at the same place in the same property are
 * equal whatever text they carry.
 */
package com.vallalor.loom.lang.expressions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.lang.api.types.ExpressionSourceInfo;

import java.util.Objects;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.Token;

/** The span of a parsed expression that a parse tree node covers. */
public class ExpressionSourceInfoImpl implements ExpressionSourceInfo {
  private final String nodeId;
  private final String property;
  private final String expression;
  private final int startLine;
  private final int endLine;
  private final int startOffset;
  private final int endOffset;

  @JsonCreator
  public ExpressionSourceInfoImpl(@JsonProperty("nodeId") String nodeId,
      @JsonProperty("property") String property,
      @JsonProperty("expression") String expression,
      @JsonProperty("startline") int startLine,
      @JsonProperty("endLine") int endLine,
      @JsonProperty("startOffset") int startOffset,
      @JsonProperty("endOffset") int endOffset) {
    this.nodeId = nodeId;
    this.property = property;
    this.expression = expression;
    this.startLine = startLine;
    this.endLine = endLine;
    this.startOffset = startOffset;
    this.endOffset = endOffset;
  }

  public ExpressionSourceInfoImpl(NodeProperty nodeProperty, ParserRuleContext context) {
    // A rule context whose stop token is null, as after a failed match, is taken to span its start
    // token only.
    this(nodeProperty, context.getStart(), context.getStop() != null ? context.getStop()
        : context.getStart());
  }

  /** The span from the start of one token to the end of another. */
  public ExpressionSourceInfoImpl(NodeProperty nodeProperty, Token start, Token stop) {
    // The end offset is the column of the stop token's last character: a token "SUM" at column 4
    // with start index 10 and stop index 12 ends at 4 + 2 = 6. A token whose stop index is below
    // its start index, such as end of input, adds nothing; with no input stream the expression
    // text is null.
    this(nodeProperty.nodeId, nodeProperty.property,
        start.getInputStream() == null ? null : start.getInputStream().toString(),
        start.getLine(), stop.getLine(), start.getCharPositionInLine(),
        stop.getCharPositionInLine() + Math.max(0, stop.getStopIndex() - stop.getStartIndex()));
  }

  @Override
  public String getNodeId() {
    return nodeId;
  }

  @Override
  public String getProperty() {
    return property;
  }

  @Override
  public String getExpression() {
    return expression;
  }

  @Override
  public int getStartline() {
    return startLine;
  }

  @Override
  public int getEndLine() {
    return endLine;
  }

  @Override
  public int getStartOffset() {
    return startOffset;
  }

  @Override
  public int getEndOffset() {
    return endOffset;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ExpressionSourceInfoImpl)) {
      return false;
    }
    ExpressionSourceInfoImpl other = (ExpressionSourceInfoImpl) o;
    // The expression text is not compared, matching hashCode below.
    return Objects.equals(nodeId, other.nodeId) && Objects.equals(property, other.property)
        && startLine == other.startLine && endLine == other.endLine
        && startOffset == other.startOffset && endOffset == other.endOffset;
  }

  @Override
  public int hashCode() {
    return Objects.hash(nodeId, property, startLine, endLine, startOffset, endOffset);
  }

  @Override
  public String toString() {
    // Node id and property are joined with no separator, e.g. "n1/expression 1:4-1:6".
    return String.format("%s%s %d:%d-%d:%d", nodeId, property, startLine, startOffset, endLine,
        endOffset);
  }
}
