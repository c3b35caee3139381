/*
 * Holds per-compilation state: the set of connection classes seen, how deeply the current
 * expression sits inside REGEX function calls, and whether a collation cast has appeared.
 * enterExpressionScope and exitExpressionScope must be called in matched pairs around each
 * expression so that the depth returns to zero. shouldCollationCastBeWrappedInRegex is true only
 * inside a REGEX call when a "snowflake" connection class has been recorded.
 */
package com.vallalor.loom.lang.backend;

import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledFuncallExpression;

import java.util.HashSet;
import java.util.Set;

public class LogicalQueryCompilationContext {
  /**
   * Being a set, it collapses repeated classes, so getNumConnections counts distinct classes.
   */
  Set<String> connectionClasses;

  int regexScopeDepth = 0;

  boolean seenCollationCast = false;

  public LogicalQueryCompilationContext() {
    connectionClasses = new HashSet<>();
  }

  void addConnectionClass(String connectionClass) {
    connectionClasses.add(connectionClass);
  }

  int getNumConnections() {
    return connectionClasses.size();
  }

  /**
   * A single "snowflake" connection is enough to make this false for the whole query.
   */
  boolean isCollationCastSupportedUnderRegex() {
    return !connectionClasses.contains("snowflake");
  }

  void enterExpressionScope(CompiledExpression expression) {
    // Any function whose name starts with REGEX opens a regex scope.
    if (expression instanceof CompiledFuncallExpression) {
      CompiledFuncallExpression funcallExpression = (CompiledFuncallExpression) expression;
      if (funcallExpression.getFunction().startsWith("REGEX")) {
        regexScopeDepth++;
      }
    }
  }

  void exitExpressionScope(CompiledExpression expression) {
    // Any function whose name starts with REGEX closes a regex scope.
    if (expression instanceof CompiledFuncallExpression) {
      CompiledFuncallExpression funcallExpression = (CompiledFuncallExpression) expression;
      if (funcallExpression.getFunction().startsWith("REGEX")) {
        regexScopeDepth--;
      }
    }
  }

  boolean shouldCollationCastBeWrappedInRegex() {
    return !isCollationCastSupportedUnderRegex() && inRegexScope();
  }

  boolean inRegexScope() {
    return regexScopeDepth > 0;
  }

  void setSeenCollationCast(boolean value) {
    seenCollationCast = value;
  }

  boolean seenCollationCast() {
    return seenCollationCast;
  }
}
