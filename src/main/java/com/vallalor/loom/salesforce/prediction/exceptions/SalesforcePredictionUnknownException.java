package com.vallalor.loom.salesforce.prediction.exceptions;

/**
 * A Salesforce prediction call failed: Salesforce failed in a way it does not tell.
 */
public class SalesforcePredictionUnknownException extends SalesforcePredictionException {
    public SalesforcePredictionUnknownException() {
        super("UnknownError");
    }
}
