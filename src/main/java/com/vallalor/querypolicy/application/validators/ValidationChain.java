package com.vallalor.querypolicy.application.validators;

import com.google.common.base.Preconditions;
import com.vallalor.querypolicy.requestpipeline.validation.ErrorValidationResult;
import com.vallalor.querypolicy.requestpipeline.validation.ValidationError;
import com.vallalor.querypolicy.requestpipeline.validation.ValidationResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

/**
 * The ValidationChain class allows validation to be extended with multiple
 * inline actions. The individual actions are only chained together to share the
 * same list of validation errors (i.e. checking for some part of the
 * domain/request to be valid is not dependent upon other checks). This
 * implementation allows for short-circuiting the chain as well (e.g. if one
 * thing is not supplied, it does not make sense to check any further until it
 * is supplied).
 */
public class ValidationChain {
    /**
     * Kept in insertion order, and that order decides which checks a short-circuit item cuts off.
     */
    private final List<ValidationItem> validations;
    private final Optional<String> resourceLuid;
    
    /**
     * Initializes an empty validation chain.
     */
    public ValidationChain() {
        this(Optional.empty());
    }
    
    /**
     * Initializes the validation chain with the supplied resource LUID.
     * @param resourceLuid
     */
    public ValidationChain(Optional<String> resourceLuid) {
        this.resourceLuid = resourceLuid;
        validations = new ArrayList<>();
    }
    
    /**
     * Chains another validation action.
     * 
     * @param action
     *            The validation action to add to the chain.
     * @return The chain itself
     */
    public ValidationChain withValidation(Supplier<ValidationError> action) {
        validations.add(new ValidationItem(action, false));
        return this;
    }
    
    /**
     * Chains another validation action that short-circuits the validation chain
     * on errors.
     * 
     * @param action
     *            The validation action to add to the chain.
     * @return The chain itself
     */
    public ValidationChain withShortCircuitValidation(Supplier<ValidationError> action) {
        validations.add(new ValidationItem(action, true));
        return this;
    }
    
    /**
     * Executes the validations defined in this chain.
     * 
     * @return The validation result
     */
    public ValidationResult validate() {
        // A fresh result is made per call, so validate can be called again and every supplier runs
        // anew each time.
        final ErrorValidationResult errors = new ErrorValidationResult(resourceLuid);

        for (ValidationItem item: validations) {
            // collect any validation error we receive
            final ValidationError error = item.action.get();
            if (error == null) {
                // no error, continue with the next validation
                continue;
            } else {
                // there was an error
                errors.addError(error);
                // The failing short-circuit item's own error is recorded before stopping. Items
                // without the flag only add errors, so one run can report several.
                if(item.shouldShortCircuit) {
                    // the error should short-circuit the chain, so bail out from processing more validations
                    break;
                }
            }
        }

        // When there are no errors the shared passed result is returned, not an empty error
        // result.
        return errors.hasErrors() ? errors : ValidationResult.passed;
    }

    protected static class ValidationItem {
        public Supplier<ValidationError> action;
        public boolean shouldShortCircuit;

        public ValidationItem(
                Supplier<ValidationError> action,
                boolean shortCircuit) {

            // A null action fails here, when it is added, not later during validate.
            this.action = Preconditions.checkNotNull(action);
            this.shouldShortCircuit = Preconditions.checkNotNull(shortCircuit);
        }
    }
}
