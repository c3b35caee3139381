package com.vallalor.loom.salesforce.prediction.exceptions;

/**
 * A Salesforce prediction call failed: the Salesforce user may not make predictions, or is not signed in.
 */
public class SalesforcePredictionAccessDeniedException extends SalesforcePredictionException {
    public SalesforcePredictionAccessDeniedException(String key) {
        super(key);
    }
}
