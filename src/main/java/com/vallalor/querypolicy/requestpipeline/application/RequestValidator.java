/*
 * Checks a request against business rules in its request context and returns a ValidationResult.
 * None is the no-op variant.
 */
package com.vallalor.querypolicy.requestpipeline.application;

import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.validation.ValidationResult;

/**
 * A business rule verification component.
 */
public interface RequestValidator<TRequest> {

    ValidationResult validate(TRequest request, RequestContext<?> requestContext);

    /**
     * Represents an empty validation, no-op.
     */
    class None implements RequestValidator<Object> {

        @Override
        public ValidationResult validate(Object request, RequestContext<?> requestContext) {
            // Returns the shared passed result for any input, null included.
            return ValidationResult.passed;
        }
    }
}
