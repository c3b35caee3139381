/*
 * Serves as the base for rules that check one named argument, so subclasses write only checkValue.
 * The final validate reads the value from the supplier and checks it. A failed ValidationResult
 * becomes a client-sourced invalid-argument exception that carries the attribute name, the
 * rejected value, the reason and any caught cause. The value is read lazily at validation time,
 * not at construction.
 */
package com.vallalor.publishedconnection.grpc.validation.rules;

import com.google.protobuf.Message;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;

import java.util.function.Supplier;

/**
 * Validates a named-argument meets some criteria, and raises an exception if the argument is invalid.
 * Extend this class instead of the raw Rule class when possible, it avoids some boilerplate code.
 *
 * @param <T> the type of the argument
 */
public abstract class ArgumentIsValidRule<T> implements Rule {

    private final String attributeName;
    /**
     * Called when validate runs, so it sees the request as it is then. getValue calls it again on
     * each use.
     */
    private final Supplier<T> valueSupplier;

    public ArgumentIsValidRule(final String attributeName, final Supplier<T> valueSupplier) {
        this.attributeName = attributeName;
        this.valueSupplier = valueSupplier;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public T getValue() {
        return valueSupplier.get();
    }

    /**
     * Checks a value.
     *
     * @param value value to check
     * @return a validation result containing a success or a failure with diagnostic info
     */
    protected abstract ValidationResult checkValue(T value);

    @Override
    public final void validate(final Message request) {
        // Fetched once, so the value that is checked is the same one quoted in the message.
        final T value = valueSupplier.get();
        final ValidationResult result = checkValue(value);
        // For example, a UuidIsValidRule named "table_id" given "abc" throws with the message: The
        // value "abc" of the argument "table_id" is not valid: not a UUID.
        if (!result.valid) {
            OperationArgumentInvalidException.Builder<?> builder = new OperationArgumentInvalidException.Builder();
            throw builder
                    .withAttributeName(attributeName)
                    .withCause(result.exception)
                    .withErrorSource(ErrorSource.Client)
                    .withMessage(String.format("The value \"%s\" of the argument \"%s\" is not valid: %s",
                            value, attributeName, result.invalidReason))
                    .build();
        }
    }

    /**
     * A validation result.
     */
    public static final class ValidationResult {
        /**
         * The enclosing rule reads this field directly. For a valid result, invalidReason and
         * exception are both null.
         */
        private final boolean valid;
        private final String invalidReason;
        private final Exception exception;

        private ValidationResult(final boolean valid, final String invalidReason, final Exception exception) {
            this.valid = valid;
            this.invalidReason = invalidReason;
            this.exception = exception;
        }

        public boolean isValid() {
            return valid;
        }

        public static ValidationResult validResult() {
            return new ValidationResult(true, null, null);
        }

        public static ValidationResult invalidResult(final String reason) {
            return new ValidationResult(false, reason, null);
        }

        public static ValidationResult invalidResult(final String reason, final Exception exception) {
            return new ValidationResult(false, reason, exception);
        }

        /**
         * Builds the failure only when the expression is false. The reason string is still
         * evaluated by the caller either way.
         */
        public static ValidationResult validResultIf(final boolean expression, final String invalidReason) {
            return expression ? validResult() : invalidResult(invalidReason);
        }

        /**
         * Any Exception the runnable throws, including unchecked ones, becomes an invalid result
         * with that exception as its cause. Throwables that are not Exceptions still propagate.
         */
        public static ValidationResult validResultIfDoesntThrow(final Runnable runnable, final String invalidReason) {
            try {
                runnable.run();
            } catch (Exception e) {
                return invalidResult(invalidReason, e);
            }
            return validResult();
        }
    }
}
