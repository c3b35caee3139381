/*
 * Collects each syntax error the ANTLR parser finds in an expression as an error entry instead of
 * letting the default strategy print it. Each of the three report hooks returns early while the
 * parser is already recovering, then marks a new error condition and records the token the error
 * sits at. The default strategy ends that condition once a token matches again. Read getErrors
 * after parsing: it hands out the live list.
 */
package com.vallalor.loom.lang.expressions;

import com.vallalor.loom.lang.api.exceptions.frontend.ExpressionPropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.util.ArrayList;
import java.util.List;

import org.antlr.v4.runtime.DefaultErrorStrategy;
import org.antlr.v4.runtime.Parser;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Token;

/**
 * Parser error handling that collects each syntax error of an expression, at the token where it
 * was found, instead of printing it. The parser still recovers as usual.
 */
public class ExpressionErrorStrategy extends DefaultErrorStrategy {
  private final NodeProperty nodeProperty;
  private final String expression;
  private final List<ExpressionPropertyError> errors = new ArrayList<>();

  public ExpressionErrorStrategy(NodeProperty nodeProperty, String expression) {
    this.nodeProperty = nodeProperty;
    this.expression = expression;
  }

  public List<ExpressionPropertyError> getErrors() {
    return errors;
  }

  @Override
  public void reportError(Parser recognizer, RecognitionException e) {
    // A follow-on error raised before the parser has recovered is dropped, so one mistake gives
    // one entry.
    if (inErrorRecoveryMode(recognizer)) {
      return;
    }
    beginErrorCondition(recognizer);
    // Some recognition exceptions carry no offending token; the parser's current token stands in
    // for it.
    add(e.getOffendingToken() != null ? e.getOffendingToken() : recognizer.getCurrentToken());
  }

  @Override
  protected void reportUnwantedToken(Parser recognizer) {
    if (inErrorRecoveryMode(recognizer)) {
      return;
    }
    beginErrorCondition(recognizer);
    add(recognizer.getCurrentToken());
  }

  @Override
  protected void reportMissingToken(Parser recognizer) {
    if (inErrorRecoveryMode(recognizer)) {
      return;
    }
    beginErrorCondition(recognizer);
    add(recognizer.getCurrentToken());
  }

  private void add(Token token) {
    // The error's span is that single token, and its text goes in as the message argument.
    errors.add(new ExpressionPropertyError(new TableauErrorCode(-1215862519),
        new ExpressionSourceInfoImpl(nodeProperty, token, token), expression,
        token.getText()));
  }
}
