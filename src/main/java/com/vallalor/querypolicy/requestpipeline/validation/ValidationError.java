/*
 * Immutable pair of a required error description and an optional field name.
 */
package com.vallalor.querypolicy.requestpipeline.validation;

import com.google.common.base.Preconditions;

import java.util.Optional;

public class ValidationError
{
    public final String errorDescription;
    public final Optional<String> fieldName;

    public ValidationError(String errorDescription) {
        // Delegates with a null field name, which the main constructor turns into
        // Optional.empty().
        this(errorDescription, null);
    }

    public ValidationError(String errorDescription, String fieldName) {
        // A null description fails fast with NullPointerException.
        Preconditions.checkNotNull(errorDescription);
        this.errorDescription = errorDescription;
        this.fieldName = fieldName == null
                ? Optional.empty()
                : Optional.of(fieldName);
    }
}
