package com.vallalor.loom.salesforce.prediction.exceptions;

/**
 * A Salesforce prediction call failed: no Salesforce credentials or prediction definition were found.
 */
public class SalesforcePredictionNotFoundException extends SalesforcePredictionException {
    public SalesforcePredictionNotFoundException() {
        super("NotFound");
    }
}
