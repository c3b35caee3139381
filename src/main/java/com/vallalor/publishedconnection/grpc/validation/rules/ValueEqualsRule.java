package com.vallalor.publishedconnection.grpc.validation.rules;

import java.util.function.Supplier;

/**
 * Validates that a value equals the expected value using {@link Object#equals(Object)}.
 *
 * @param <T> value type
 */
public class ValueEqualsRule<T> extends ArgumentIsValidRule<T> {
    private final T expectedValue;

    public ValueEqualsRule(final String attributeName, final Supplier<T> valueSupplier, final T expectedValue) {
        super(attributeName, valueSupplier);
        this.expectedValue = expectedValue;
    }

    @Override
    protected ValidationResult checkValue(final T value) {
        // expectedValue must not be null; a null value fails, for example with the reason: not
        // equal to "ACTIVE".
        return ValidationResult.validResultIf(expectedValue.equals(value), String.format("not equal to \"%s\"", expectedValue));
    }
}
