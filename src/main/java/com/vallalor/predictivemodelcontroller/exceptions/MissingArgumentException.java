package com.vallalor.predictivemodelcontroller.exceptions;

import com.vallalor.microservices.status.service.OperationArgumentInvalidException;

/**
 * An exception to return if one of the required arguments is missing from a request
 */
public final class MissingArgumentException extends OperationArgumentInvalidException {

    public static String VALIDATION_CODE = "MISSING";

    /**
     * Every builder starts with validation code MISSING, so callers only set the attribute name,
     * resource id and error source.
     */
    public static final class Builder extends OperationArgumentInvalidException.Builder<Builder> {

        public Builder() {
            super.withValidationCode(VALIDATION_CODE);
        }

        /**
         * Returns the subclass, so callers can catch MissingArgumentException apart from other
         * invalid-argument errors.
         */
        @Override
        public MissingArgumentException build() {
            return new MissingArgumentException(this);
        }

    }

    public MissingArgumentException(final Builder builder) {
        super(builder);
    }

}
