/*
 * Failing validation outcome that collects ValidationError entries for an optional resource id.
 * The list starts empty and grows through chainable addError calls.
 */
package com.vallalor.querypolicy.requestpipeline.validation;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ErrorValidationResult implements ValidationResult
{
    public final List<ValidationError> errors;
    public final Optional<String> resourceLuid;
    public ErrorValidationResult(Optional<String> resourceLuid)
    {
        this.resourceLuid = resourceLuid;
        this.errors = new ArrayList<>();
    }

    public ErrorValidationResult addError(ValidationError error)
    {
        // A null error is rejected with NullPointerException, so each entry's description can be
        // read when messages are built.
        Preconditions.checkNotNull(error);
        errors.add(error);
        return this;
    }

    @Override
    public boolean hasErrors()
    {
        // A result with no errors added reports false, the same as ValidationResult.passed.
        return errors.size() > 0;
    }
}
