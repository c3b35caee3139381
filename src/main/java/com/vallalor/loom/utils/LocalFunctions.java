package com.vallalor.loom.utils;

import com.vallalor.loom.lang.api.types.ExpressionFunction;

/**
 * Contains utility functions for converting remote functions into client functions.
 */
final class LocalFunctions {
  private static final String REMOTE_ANALYTIC_PREFIX = "ANALYTIC_";
  private static final String ROW_NUMBER_FUNCTION_NAME = "ROW_NUMBER";
  private static final String NTILE_FUNCTION_NAME = "NTILE";

  /**
   * Mark all analytic functions with isAnalytic.
   */
  static ExpressionFunction convertToClientFunction(ExpressionFunction remoteFunction) {
    // ROW_NUMBER and NTILE keep their names; any other name with the ANALYTIC_ prefix loses it, so
    // ANALYTIC_FOO becomes FOO. A null name throws at startsWith.
    String name = remoteFunction.name;
    if (ROW_NUMBER_FUNCTION_NAME.equals(name)) {
      return copyAsAnalytics(remoteFunction, ROW_NUMBER_FUNCTION_NAME);
    } else if (NTILE_FUNCTION_NAME.equals(name)) {
      return copyAsAnalytics(remoteFunction, NTILE_FUNCTION_NAME);
    } else if (name.startsWith(REMOTE_ANALYTIC_PREFIX)) {
      return copyAsAnalytics(remoteFunction, name.substring(REMOTE_ANALYTIC_PREFIX.length()));
    } else {
      return remoteFunction;
    }
  }

  /**
   * Helper function to return a copy of an ExpressionFunction as an Analytic function
   */
  private static ExpressionFunction copyAsAnalytics(ExpressionFunction remoteFunction,
      String localName) {
    // The three flags are fixed to false, false, true regardless of the remote function's own
    // settings.
    return new ExpressionFunction(localName, remoteFunction.group, remoteFunction.returnType,
        remoteFunction.paramTypes, false, false, true, remoteFunction.isVarArgs);
  }
}
