package com.vallalor.loom.salesforce.prediction.exceptions;

/**
 * A Salesforce prediction call failed: Salesforce refused the call for exceeding its rate limit.
 */
public class SalesforcePredictionRateLimitException extends SalesforcePredictionException {
    public SalesforcePredictionRateLimitException() {
        super("RateLimitExceeded");
    }
}
