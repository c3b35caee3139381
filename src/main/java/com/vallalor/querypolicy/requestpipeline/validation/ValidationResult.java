/*
 * Contract for a validation outcome, with a shared passed constant whose hasErrors always returns
 * false.
 */
package com.vallalor.querypolicy.requestpipeline.validation;

public interface ValidationResult
{
    ValidationResult passed = new ValidationResult(){
        @Override
        public boolean hasErrors()
        {
            return false;
        }
    };

    boolean hasErrors();
}
