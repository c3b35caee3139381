/*
 * Maps thrown exceptions to the shared classifier's source types. A MinervaClientException gives
 * Client or System when its error source says so, while Configuration, NeedsClassification and
 * every other exception type give NeedsClassification.
 */
package com.vallalor.datacomposition.querygateway.errorhandling;

import com.vallalor.datacomposition.exceptionclassifier.IExceptionClassifier;

public class QueryGatewayExceptionClassifier implements IExceptionClassifier {


  @Override
  public IExceptionClassifier.ExceptionSourceType getExceptionType(Throwable ex) {
    if (ex instanceof MinervaClientException) {
      switch (((MinervaClientException)ex).getErrorSource()) {
        case Client:
          return IExceptionClassifier.ExceptionSourceType.Client;
        case System:
          return IExceptionClassifier.ExceptionSourceType.System;
        case Configuration:
        case NeedsClassification:
        default:
            return IExceptionClassifier.ExceptionSourceType.NeedsClassification;
      }
    }
    return IExceptionClassifier.ExceptionSourceType.NeedsClassification;
  }
}
