package com.elverel.domain.exceptions;

/**
 * What was asked for needs a feature that is switched off.
 */
public class FeatureNotEnabledException extends DomainException {
    public FeatureNotEnabledException(IErrorCode errorCode, String message) {
        super(errorCode, message, null);
    }
}
